/*
 * Handles the download of an original image that is saved without mixing. On success it calls
 * downloadImage with the downloaded file, or the fragment's image file, and the description
 * "none". load reports failures as a toast, and clear shows the cancellable progress dialog.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.logic.request.CancelableResponseHandler;
import com.drarivo.wallpaper.ui.grid.SingleFragment;

import java.io.File;

class OriginDownloadCallback extends CancelableResponseHandler {

    final WallpaperSetActivity activity;
    final SingleFragment fragment;

    OriginDownloadCallback(WallpaperSetActivity activity, SingleFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void load(String desc) {
        activity.dismissDialog();
        if (!isCancelled() && !activity.isFinishing()) {
            ToastHelper.showToast(activity.getApplicationContext(), desc);
        }
    }

    @Override
    public void download(String url, File file, boolean isDown) {
        // The dialog closes before the cancel check, so even a cancelled request leaves no dialog
        // open.
        activity.cancelDialog();

        if (!isCancelled() && !activity.isFinishing()) {
            String imagePath;
            // For example, isDown false or a null file saves the fragment's image instead of the
            // download.
            imagePath = (file == null || !isDown) ? fragment.getImageFile().getAbsolutePath()
                    : file.getAbsolutePath();
            activity.downloadImage(url, imagePath, "none");
        }
    }

    @Override
    public void clear() {
        activity.progressDialog.showProgress(activity.getString(R.string.download_paper_origin_warn_str), this);
    }
}

/*
 * Response handler for the download that setWallpaper starts from buildAltImageUrl. It keeps the
 * fragment's local file and the model for later steps. clear shows the progress dialog through
 * showWithHandler with this handler. load cancels the dialog and toasts the fail code. download
 * dismisses the dialog and hands the downloaded file to a SetWallpaperThread.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.request.CancelableResponseHandler;
import com.drarivo.wallpaper.logic.image.ToastHelper;

import java.io.File;

class DownloadListener extends CancelableResponseHandler {

    final WallpaperSetActivity activity;
    final File file2;
    final ImageModel model;

    DownloadListener(WallpaperSetActivity activity, File file, ImageModel model){
        this.activity = activity;
        this.file2 = file;
        this.model = model;
    }

    @Override
    public void load(String failCode) {
        activity.cancelDialog();
        if (!isCancelled()&&!activity.isFinishing()) {
            ToastHelper.showToast(activity.getApplicationContext(), failCode);
        }
    }

    @Override
    public void download(String url, File file1, boolean isAlt) {
        activity.dismissDialog();
        // If the request was cancelled or the activity is finishing, no wallpaper is set.
        if (!isCancelled()&&!activity.isFinishing()) {
            new SetWallpaperThread(this, file1, isAlt).start();
        }
    }

    @Override
    public void clear() {
        activity.progressDialog.showWithHandler(activity.getString(R.string.download_paper_origin_warn_str), this);
    }
}

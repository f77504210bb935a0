/*
 * Handles the result of downloading a wallpaper that is to be mixed before saving. On success it
 * decodes the downloaded file, or the fragment's cached image, into the activity's previewBitmap
 * and asks wallpaperView to mix it, with DownloadMixCallback receiving the mixed path. Failure
 * text arrives through load, and clear shows the cancellable progress dialog with this handler
 * attached.
 */
package com.drarivo.wallpaper.ui.activity;

import android.graphics.BitmapFactory;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.request.CancelableResponseHandler;
import com.drarivo.wallpaper.ui.grid.SingleFragment;
import com.garvinex.util.log.Logger;

import java.io.File;

class DownloadCallback2 extends CancelableResponseHandler {

    final WallpaperSetActivity activity;
    final SingleFragment fragment;
    final ImageModel model;

    DownloadCallback2(WallpaperSetActivity activity, SingleFragment fragment,
            ImageModel model) {
        this.activity = activity;
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void load(String desc) {
        // The dialog is closed in every case; the toast is skipped if the request was cancelled or
        // the screen is finishing.
        activity.dismissDialog();
        if (!isCancelled() && !activity.isFinishing()) {
            ToastHelper.showToast(activity.getApplicationContext(), desc);
        }
    }

    @Override
    public void download(String url, File file, boolean isDown) {
        if (!isCancelled() && !activity.isFinishing()) {
            try {
                File destFile;
                // A downloaded file is used only when isDown is true; a null file or isDown false
                // decodes the fragment's existing image instead.
                if (file != null && isDown) {
                    destFile = file;
                } else {
                    destFile = fragment.getImageFile();
                }
                Logger.error("loadImageData makeMixByDownloadWallpaper "
                        + destFile.getAbsolutePath());

                activity.previewBitmap = BitmapFactory.decodeFile(destFile.getAbsolutePath());
                // The raw url and file go to the mix callback so that it can fall back to the
                // downloaded file if mixing yields nothing.
                activity.wallpaperView.makeMixByDownloadWallpaper(activity.previewBitmap,
                        new DownloadMixCallback(this, file, url));
            } catch (OutOfMemoryError erro) {
                // Decoding a full-size image can run out of memory; the handler frees what it can,
                // warns the user and closes the dialog instead of crashing.
                erro.printStackTrace();
                System.gc();
                System.runFinalization();
                ToastHelper.showToastResId(activity.getApplicationContext(),
                        R.string.download_paper_throw_warn_str);
                activity.dismissDialog();
            } catch (Throwable th) {
                th.printStackTrace();
                ToastHelper.showToastResId(activity.getApplicationContext(),
                        R.string.download_paper_throw_warn_str);
                activity.dismissDialog();
            }
        } else {
            // A cancelled request or a finishing screen only closes the dialog, with no decode or
            // toast.
            activity.cancelDialog();
        }
    }

    @Override
    public void clear() {
        activity.progressDialog.showProgress(activity.getString(R.string.download_paper_origin_warn_str),
                this);
    }
}

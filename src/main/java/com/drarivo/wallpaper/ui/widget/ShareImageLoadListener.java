/*
 * Reports one shareTo image load back to ShareDialog: the progress bar appears when loading starts
 * and hides on every outcome, while the ShareListener is called only if the dialog is still
 * showing and a listener is set.
 */
package com.drarivo.wallpaper.ui.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;

class ShareImageLoadListener implements ImageLoadingListener {

    final ShareDialog dialog;
    final String shareTitle;

    ShareImageLoadListener(ShareDialog dialog, String shareTitle) {
        this.dialog = dialog;
        this.shareTitle = shareTitle;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        dialog.progressBar.setVisibility(View.GONE);
        if (dialog.isShowing()) {
            if (null != dialog.callback) {
                // Cancel and failure both report an empty path and a null bitmap.
                dialog.callback.onShareImageReady(shareTitle, "", null);
            }
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        dialog.progressBar.setVisibility(View.GONE);
        if (dialog.isShowing()) {
            if (null != dialog.callback) {
                // The path comes from the disk cache entry for the dialog's current imageUrl, not
                // the imageUri given to this callback.
                String url = ImageLoader.getInstance().getDiskCache().get(dialog.imageUrl).getAbsolutePath();
                dialog.callback.onShareImageReady(shareTitle, url, loadedImage);
            }
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        dialog.progressBar.setVisibility(View.GONE);
        if (dialog.isShowing()) {
            if (null != dialog.callback) {
                dialog.callback.onShareImageReady(shareTitle, "", null);
            }
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Shown only here; each finishing callback hides it.
        dialog.progressBar.setVisibility(View.VISIBLE);
    }
}

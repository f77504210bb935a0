package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.contribute.ProgressListener;

/**
 * Reacts to the progress panel being hidden or cancelled.
 */
class ProgressHideListener implements ProgressListener {

    final ShowProgressCallback parent;

    ProgressHideListener(ShowProgressCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onProgressHidden() {
        // Clears the upload state and cancels in-flight requests before the closing animation
        // starts.
        parent.activity.resetUploadState();
        if (parent.activity.httpClient != null) {
            parent.activity.httpClient.cancelRequests(
                    parent.activity.getApplicationContext(), true);
        }

        ContributeWallpaperActivity.animateCloseView(parent.activity,
                new ToggleFlipCallback(this), parent.activity.progressContainer);
    }

    @Override
    public void onProgressCancel() {
        parent.activity.cancelContribute();
    }

}

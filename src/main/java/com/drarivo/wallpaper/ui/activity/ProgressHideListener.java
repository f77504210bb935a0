/*
 * When the upload progress panel is hidden, stops the upload and cancels pending HTTP requests. It
 * then animates the panel closed and flips the submit button back through ToggleFlipCallback. A
 * click on the panel goes to onShareClick.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.contribute.HideProgressListener;

/**
 * Reacts to the progress panel being hidden or clicked after success.
 */
class ProgressHideListener implements HideProgressListener {

    final ShowProgressCallback parent;

    ProgressHideListener(ShowProgressCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onHideProgress() {
        // Cancelling happens before the close animation starts, and cancelRequests is skipped when
        // no client exists.
        parent.activity.cancelUpload();
        if (parent.activity.httpClient != null) {
            parent.activity.httpClient.cancelRequests(
                    parent.activity.getApplicationContext(), true);
        }

        ContributeWallpaperActivity.animateCloseView(parent.activity,
                new ToggleFlipCallback(this), parent.activity.progressContainer);
    }

    @Override
    public void onProgressBoxClick() {
        parent.activity.onShareClick();
    }

}

/*
 * As a completion callback, opens the upload progress panel. The UploadProgressView is created
 * once, given a ProgressHideListener and added to progressContainer. Then the container is shown,
 * the submit button hidden and the progress views displayed.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

import com.drarivo.wallpaper.ui.view.CompletionCallback;
import com.drarivo.wallpaper.ui.view.contribute.UploadProgressView;

class ShowProgressCallback implements CompletionCallback {

    final ContributeWallpaperActivity activity;

    ShowProgressCallback(ContributeWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // The null check reuses the existing view, so reopening never adds a second child to
        // progressContainer.
        if (activity.uploadProgressView == null) {
            activity.uploadProgressView = new UploadProgressView(
                    activity.getApplicationContext(), activity);
            activity.uploadProgressView.setOnHideProgressListener(new ProgressHideListener(
                    this));
            activity.progressContainer.addView(activity.uploadProgressView);
        }

        activity.progressContainer.setVisibility(View.VISIBLE);
        activity.submitBtn.setInVisiable();
        activity.uploadProgressView.showViews();
    }

}

/*
 * As a completion callback, opens the add-tag panel. The AddTagView is built once, wired to an
 * AddTagResultListener and added to addTagContainer. Then the container is shown, the submit
 * button hidden and the tag views revealed.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

import com.drarivo.wallpaper.ui.view.CompletionCallback;
import com.drarivo.wallpaper.ui.view.contribute.AddTagView;

class ShowAddTagCallback implements CompletionCallback {

    final ContributeWallpaperActivity activity;

    ShowAddTagCallback(ContributeWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Creating the view only when null means that reopening the panel never adds a second
        // child to the container.
        if (activity.addTagView == null) {
            activity.addTagView = new AddTagView(
                    activity.getApplicationContext(), activity);

            activity.addTagView
                    .setOnAddTagListener(new AddTagResultListener(
                            this));
            activity.addTagContainer.addView(activity.addTagView);
        }

        activity.addTagContainer.setVisibility(View.VISIBLE);
        activity.submitBtn.setInVisiable();
        activity.addTagView.showAddTagViews();
    }

}

/*
 * Runs after the add-tag panel closes. It flips the submit button with toggleFlip() when modify is
 * true, or with toggleFlip(false) otherwise, then refreshes the activity's buttons.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.CompletionCallback;

class TagPanelHideCallback implements CompletionCallback {

    final AddTagResultListener parent;
    final boolean modify;

    TagPanelHideCallback(AddTagResultListener parent, boolean modify) {
        this.parent = parent;
        this.modify = modify;
    }

    @Override
    public void onComplete() {
        if (modify)
            parent.parent.activity.submitBtn.toggleFlip();
        else
            parent.parent.activity.submitBtn.toggleFlip(false);

        parent.parent.activity.updateButtons();
    }

}

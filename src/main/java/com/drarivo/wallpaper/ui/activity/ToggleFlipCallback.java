/*
 * Runs after the progress panel closes: flips the submit button with toggleFlip(), then refreshes
 * the activity's buttons.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.CompletionCallback;

class ToggleFlipCallback implements CompletionCallback {

    final ProgressHideListener parent;

    ToggleFlipCallback(ProgressHideListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        parent.parent.activity.submitBtn.toggleFlip();
        parent.parent.activity.updateButtons();
    }

}

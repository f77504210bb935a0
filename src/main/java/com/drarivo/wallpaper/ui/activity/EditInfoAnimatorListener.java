/*
 * Sets the container and progress-view alpha around the edit-form cross-fade.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class EditInfoAnimatorListener extends AnimatorAdapter {
    final BaseContributeActivity activity;

    EditInfoAnimatorListener(BaseContributeActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also runs after a cancel, so the final alphas are set explicitly. A
        // progress view at alpha 0 makes onShareClick ignore later taps.
        activity.editInfoContainer.setAlpha(1);
        activity.uploadProgressView.setAlpha(0);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // showEditInfo left the container transparent. Making it opaque lets the animating form's
        // own alpha show.
        activity.editInfoContainer.setAlpha(1);
    }
}

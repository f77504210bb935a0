/*
 * Unlike AnimationEndCallbackListener, runs no callback after editBox is hidden.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

/**
 * Hides editBox when a reset animation ends.
 */
class ResetAnimationListener extends AnimatorAdapter {

    final ContributeWallpaperActivity activity;

    ResetAnimationListener(ContributeWallpaperActivity activity) {
        this.activity = activity;
    }

    public void onAnimationEnd(Animator animation) {
        activity.goneView(activity.editBox);
    }

}

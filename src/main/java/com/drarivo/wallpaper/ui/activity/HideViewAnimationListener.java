/*
 * Animation listener that, when the animation ends, hands the view given at construction to the
 * contribute activity's goneView.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class HideViewAnimationListener extends AnimatorAdapter {

    final ContributeWallpaperActivity activity;
    final View view;

    HideViewAnimationListener(ContributeWallpaperActivity activity,
            View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.goneView(view);
    }
}

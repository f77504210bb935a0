/*
 * Tracks the press-down scale animation. At its start it sets pressed and animating and clears any
 * pending release. At its end it clears both flags and runs the held scaleDown if a release came
 * in meanwhile.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class PressDownAnimatorListener extends AnimatorAdapter {
    final GridTouchListener touchListener;

    PressDownAnimatorListener(GridTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void onAnimationEnd(Animator animator) {
        touchListener.gridCategoryView.pressed = false;
        touchListener.gridCategoryView.animating = false;
        // Both flags are cleared before this check, so scaleDown's animating test lets the release
        // animation start.
        if (touchListener.gridCategoryView.releasePending)
            touchListener.scaleDown();
    }

    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        touchListener.gridCategoryView.pressed = true;
        touchListener.gridCategoryView.animating = true;
        // Clearing here drops any release left over from an earlier press.
        touchListener.gridCategoryView.releasePending = false;
    }
}

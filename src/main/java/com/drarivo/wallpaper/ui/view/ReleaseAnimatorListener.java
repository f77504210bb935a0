/*
 * Keeps animating set on the owning GridCategoryView while the release scale animation runs, so
 * neither scaleUp nor scaleDown starts over it.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class ReleaseAnimatorListener extends AnimatorAdapter {
    final GridTouchListener touchListener;

    ReleaseAnimatorListener(GridTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void onAnimationEnd(Animator animator) {
        touchListener.gridCategoryView.animating = false;
    }

    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        touchListener.gridCategoryView.animating = true;
    }
}

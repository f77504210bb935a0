/*
 * Carries a hide request's arguments through the hide animation, then at its end makes the view
 * invisible and schedules the controller call.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class HideAnimatorListener extends AnimatorAdapter {
    final GridCategoryView gridCategoryView;
    final boolean keepState;
    final boolean notifyFlag;
    final int position;
    final int targetIndex;

    HideAnimatorListener(GridCategoryView gridCategoryView, int position, boolean keepState, int targetIndex,
                         boolean notifyFlag) {
        this.gridCategoryView = gridCategoryView;
        this.position = position;
        this.keepState = keepState;
        this.targetIndex = targetIndex;
        this.notifyFlag = notifyFlag;
    }

    public void onAnimationEnd(Animator animator) {
        // 4 is View.INVISIBLE.
        gridCategoryView.setVisibility(4);
        // HideGridRunnable reads the four stored fields 100 ms later, after the view has gone
        // invisible.
        gridCategoryView.handler.postDelayed(new HideGridRunnable(this), 100L);
    }
}

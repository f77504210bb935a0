/*
 * Starts a prepared AnimatorSet when run; onShowGridViewEvents posts it 100 ms after refreshing
 * the list.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.AnimatorSet;

class StartAnimatorRunnable implements Runnable {
    final GridCategoryView gridCategoryView;
    final AnimatorSet animator;

    StartAnimatorRunnable(GridCategoryView gridCategoryView, AnimatorSet animatorSet) {
        this.gridCategoryView = gridCategoryView;
        animator = animatorSet;
    }

    public void run() {
        animator.start();
    }
}

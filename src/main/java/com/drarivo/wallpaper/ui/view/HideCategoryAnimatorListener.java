/*
 * Listener attached to the hide animation in onHideCategoryViews. Its end callback is empty, so
 * finishing the slide-out triggers no further work.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class HideCategoryAnimatorListener extends AnimatorAdapter {
    final GridCategoryController controller;

    HideCategoryAnimatorListener(GridCategoryController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}

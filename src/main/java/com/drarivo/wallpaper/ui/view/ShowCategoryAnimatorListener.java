/*
 * Listener attached to the show animation in showCategoryViews. Its end callback is empty, so
 * finishing the slide-in triggers no further work.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class ShowCategoryAnimatorListener extends AnimatorAdapter {
    final GridCategoryController controller;

    ShowCategoryAnimatorListener(GridCategoryController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}

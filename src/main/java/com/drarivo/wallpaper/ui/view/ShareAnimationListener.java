/*
 * Listener attached by shareToSingleViews. Its end handler does nothing, so that transition has no
 * end-of-animation step; its callback runs right after the set starts instead.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class ShareAnimationListener extends AnimatorAdapter {

    final CategorySingleController controller;

    ShareAnimationListener(CategorySingleController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }
}

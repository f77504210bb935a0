/*
 * When the badge shrink ends, clears the controller's nicing flag so updateNicedViews can animate
 * again, and hides the badge image.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class NiceHideListener extends AnimatorAdapter {
    final NiceShowListener parentListener;

    NiceHideListener(NiceShowListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        parentListener.controller.nicing = false;
        parentListener.controller.nicePerformClickImg.setVisibility(View.GONE);
    }
}

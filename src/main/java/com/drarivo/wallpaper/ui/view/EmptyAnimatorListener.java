/*
 * Listener that shareToSingleViews attaches to its animation set; its end handler does nothing, so
 * that transition signals nothing when it finishes.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.anim.SimpleAnimatorListener;

class EmptyAnimatorListener extends SimpleAnimatorListener {
    final SinglePhotoViewController host;

    EmptyAnimatorListener(SinglePhotoViewController host) {
        super();
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}

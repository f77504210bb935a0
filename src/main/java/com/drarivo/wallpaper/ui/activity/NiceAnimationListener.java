/*
 * Listener for the already-liked pulse. Its end callback is empty, so nothing happens after the
 * animation.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class NiceAnimationListener extends AnimatorAdapter {

    final NiceAnimRunnable parent;

    NiceAnimationListener(NiceAnimRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }
}

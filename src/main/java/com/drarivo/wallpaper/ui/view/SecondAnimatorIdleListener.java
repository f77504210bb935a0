/*
 * Animator listener for a photo controller that overrides only onAnimationEnd, with an empty body;
 * other callbacks come from AnimatorAdapter.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class SecondAnimatorIdleListener extends AnimatorAdapter {

    final SinglePhotoViewController owner;

    SecondAnimatorIdleListener(SinglePhotoViewController owner) {
        this.owner = owner;
    }

    public void onAnimationEnd(Animator animator) {
    }
}

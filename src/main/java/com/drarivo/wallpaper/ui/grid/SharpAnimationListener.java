/*
 * Runs when animateToBlur's un-blur animation ends. It fixes the layers at their sharp end state:
 * content seek 1 and blur seek 0.
 */
package com.drarivo.wallpaper.ui.grid;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class SharpAnimationListener extends AnimatorAdapter {

    final SingleFragment fragment;

    SharpAnimationListener(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.contentImage.setSeek(1.0f);
        fragment.blurImage.setSeek(0.0f);
    }
}

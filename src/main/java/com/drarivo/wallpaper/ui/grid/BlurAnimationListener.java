/*
 * Runs when animateToBlur's blur animation ends. It fixes the layers at their blurred end state:
 * content seek 0 and blur seek 0.4.
 */
package com.drarivo.wallpaper.ui.grid;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class BlurAnimationListener extends AnimatorAdapter {

    final SingleFragment fragment;

    BlurAnimationListener(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.contentImage.setSeek(0.0f);
        fragment.blurImage.setSeek(0.4f);
    }
}

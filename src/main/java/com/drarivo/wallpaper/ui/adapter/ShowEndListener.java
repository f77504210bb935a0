/*
 * Ends the reset step that FlyInAnimationListener starts after its fly animation. It clears the
 * owning grid adapter's animationSuppressed flag, which was set when the fly animation began.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class ShowEndListener extends AnimatorAdapter {

    final FlyInAnimationListener parent;

    ShowEndListener(FlyInAnimationListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        parent.owner.animationSuppressed = false;
    }

}

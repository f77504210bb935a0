package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;
import com.drarivo.wallpaper.ui.grid.SingleFragment;

/**
 * Mirror of the hide listener. It makes the overlay and mask visible at the end instead of hiding
 * them.
 */
class ShowAnimListener extends AnimatorAdapter {

    final CompletionCallback endCallback;
    final SingleFragment fragment;
    final SingleImageController owner;

    ShowAnimListener(SingleImageController owner, SingleFragment fragment, CompletionCallback endCallback) {
        this.owner = owner;
        this.fragment = fragment;
        this.endCallback = endCallback;
    }

    public void onAnimationEnd(Animator animator) {
        owner.contentBox.setVisibility(View.VISIBLE);
        if (fragment != null && fragment.getMaskImage() != null)
            fragment.getMaskImage().setVisibility(View.VISIBLE);
        if (endCallback != null) {
            endCallback.onComplete();
        }
        // Reset after endCallback, as in the hide listener.
        owner.animating = false;
    }

    public void onAnimationStart(Animator animator) {
        owner.animating = true;
    }
}

package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;
import com.drarivo.wallpaper.ui.grid.SingleFragment;

/**
 * Owns isAnimating for the duration of a hide animation, and hides the overlay and mask only once
 * it finishes.
 */
class HideAnimListener2 extends AnimatorAdapter {
    final SingleFragment fragment;
    final CompletionCallback endCallback;
    final SingleImageController owner;

    HideAnimListener2(SingleImageController owner, SingleFragment fragment, CompletionCallback endCallback) {
        this.owner = owner;
        this.fragment = fragment;
        this.endCallback = endCallback;
    }

    public void onAnimationEnd(Animator animator) {
        owner.contentBox.setVisibility(View.GONE);
        // The fragment, or its mask image, may be missing. In that case only the overlay is
        // hidden.
        if (fragment != null && fragment.getMaskImage() != null)
            fragment.getMaskImage().setVisibility(View.GONE);
        if (endCallback != null) {
            endCallback.onComplete();
        }
        // Cleared after the callback runs, so the callback still sees the animation as in
        // progress.
        owner.animating = false;
    }

    public void onAnimationStart(Animator animator) {
        owner.animating = true;
    }
}

/*
 * The owner's animating flag is set in onAnimationStart and cleared in onAnimationEnd, so it reads
 * true only between those two calls. At the end, contentBox takes endVisibility, and so does the
 * fragment's mask image when both exist.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;
import com.drarivo.wallpaper.ui.grid.SingleFragment;

/**
 * Tracks the hot-contribution date and description animation in the owner's animating flag; when
 * it ends, the overlay and the page mask are shown and the callback runs.
 */
class ShowAnimListener extends AnimatorAdapter {

    final SingleImageController owner;
    final SingleFragment fragment;
    final CompletionCallback endCallback;
    /**
     * Visibility applied at the end. It is VISIBLE unless the four-argument constructor passes
     * another value.
     */
    final int endVisibility;

    ShowAnimListener(SingleImageController owner, SingleFragment fragment, CompletionCallback endCallback) {
        this(owner, fragment, endCallback, View.VISIBLE);
    }

    ShowAnimListener(SingleImageController owner, SingleFragment fragment, CompletionCallback endCallback,
                     int endVisibility) {
        this.owner = owner;
        this.fragment = fragment;
        this.endCallback = endCallback;
        this.endVisibility = endVisibility;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        owner.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.contentBox.setVisibility(endVisibility);
        if (fragment != null && fragment.getMaskImage() != null) {
            fragment.getMaskImage().setVisibility(endVisibility);
        }
        // A null callback is skipped, and the views still get their visibility.
        if (endCallback != null) {
            endCallback.onComplete();
        }
        // Cleared last, so the callback still sees the animation as running.
        owner.animating = false;
    }
}

/*
 * Listener for showDateWithDesc's set. It sets the controller's animating flag on start and clears
 * it at the end, after making the captured fragment's mask image visible and running the
 * completion callback. Cancelling a running AnimatorSet also dispatches onAnimationEnd, so a
 * cancelled show still calls the callback.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;
import com.drarivo.wallpaper.ui.grid.SingleFragment;

class ShowDateAnimationListener extends AnimatorAdapter {
    final CategorySingleController controller;
    final SingleFragment fragment;
    final CompletionCallback callback;

    ShowDateAnimationListener(CategorySingleController controller, SingleFragment fragment, CompletionCallback callback) {
        this.controller = controller;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment != null && fragment.getMaskImage() != null) {
            fragment.getMaskImage().setVisibility(View.VISIBLE);
        }
        if (callback != null) {
            callback.onComplete();
        }
        // Cleared after the callback, the same order as in HideDateAnimationListener.
        controller.animating = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        controller.animating = true;
    }
}

/*
 * Listener for hideDateWithDesc's set. It sets the controller's animating flag when the set starts
 * and clears it at the end. At the end it also hides the captured fragment's mask image and runs
 * the completion callback. Cancelling a running AnimatorSet also dispatches onAnimationEnd, so a
 * cancelled hide still hides the mask and calls the callback.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;
import com.drarivo.wallpaper.ui.grid.SingleFragment;

class HideDateAnimationListener extends AnimatorAdapter {
    final CategorySingleController controller;
    final SingleFragment fragment;
    final CompletionCallback callback;

    HideDateAnimationListener(CategorySingleController controller, SingleFragment fragment, CompletionCallback callback) {
        this.controller = controller;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment != null && fragment.getMaskImage() != null) {
            fragment.getMaskImage().setVisibility(View.GONE);
        }
        if (callback != null) {
            callback.onComplete();
        }
        // Cleared last, so a transition started from inside the callback still sees animating as
        // true.
        controller.animating = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        controller.animating = true;
    }
}

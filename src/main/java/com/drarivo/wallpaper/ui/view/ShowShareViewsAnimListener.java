/*
 * Ends the quick snap-out in switchShareViews: it starts the normal slide-in with the pending
 * callback, then restores both boxes' alpha to 1 so they reappear as they slide back.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class ShowShareViewsAnimListener extends AnimatorAdapter {

    final ShareViewController2 controller;
    final CompletionCallback callback;


    ShowShareViewsAnimListener(ShareViewController2 controller, CompletionCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.showShareViewsByAnim(callback);

        controller.sharePreviewContentBox.setAlpha(1.0f);
        controller.picDescVersionBox.setAlpha(1.0f);
    }
}

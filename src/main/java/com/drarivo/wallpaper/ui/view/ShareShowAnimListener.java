/*
 * Second step of the share panel's entrance: when the 10 ms push-down set ends, it starts the
 * slide-in and makes the content fully opaque.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class ShareShowAnimListener extends AnimatorAdapter
{
    final ShareViewController controller;
    final CompletionCallback callback;

    ShareShowAnimListener(ShareViewController controller, CompletionCallback completionCallback)
    {
        this.controller = controller;
        this.callback = completionCallback;
    }

    public void onAnimationEnd(Animator animation)
    {
        this.controller.showShareViewsByAnim(this.callback);
        this.controller.previewContent.setAlpha(1.0F);
    }
}

/*
 * Wraps the share panel's slide-in. At the start the preview box is visible but not clickable; at
 * the end it becomes clickable and the controller's animating flag is cleared.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class ShareBoxAnimListener
        extends AnimatorAdapter
{
    final ShareViewController controller;

    ShareBoxAnimListener(ShareViewController controller)
    {
        this.controller = controller;
    }

    public void onAnimationEnd(Animator animation)
    {
        this.controller.previewBox.setVisibility(View.VISIBLE);
        this.controller.previewBox.setClickable(true);
        this.controller.setAnim(false);
    }

    public void onAnimationStart(Animator animation)
    {
        this.controller.previewBox.setVisibility(View.VISIBLE);
        this.controller.previewBox.setClickable(false);
    }
}

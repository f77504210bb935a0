/*
 * Slide-in listener for the share panel: the panel is visible throughout, is not clickable while
 * the boxes move, and becomes clickable once they settle.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class ShareBoxVisibilityListener extends AnimatorAdapter {
    final ShareViewController2 controller;

    ShareBoxVisibilityListener(ShareViewController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.sharePreviewBox.setVisibility(View.VISIBLE);
        controller.sharePreviewBox.setClickable(true);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        controller.sharePreviewBox.setVisibility(View.VISIBLE);
        // Keeping the panel non-clickable here stops HideShareClickListener from hiding the panel
        // while it is still sliding in.
        controller.sharePreviewBox.setClickable(false);

    }

}

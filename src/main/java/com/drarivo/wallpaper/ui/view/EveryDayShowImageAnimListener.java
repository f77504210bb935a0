/*
 * Handles the end of an image-showing animation. The controller's content box is always made
 * visible, and the target image too when show is set; then an optional callback runs.
 * cancelRunningAnim is true in between.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

class EveryDayShowImageAnimListener extends
                com.drarivo.wallpaper.ui.anim.SimpleAnimatorListener
{
    final SingleEverydayViewController controller;

    final boolean show;

    final ImageView target;

    final CompletionCallback callback;

    EveryDayShowImageAnimListener(
                    final SingleEverydayViewController controller,
                    final boolean show, final ImageView target,
                    final CompletionCallback callback)
    {
        this.controller = controller;
        this.show = show;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator anim)
    {
        controller.contentBox.setVisibility(View.VISIBLE);

        // A false show flag or a null target leaves the target's visibility unchanged.
        if (show && target != null)
        {
            target.setVisibility(View.VISIBLE);
        }
        if (callback != null)
        {
            callback.onComplete();
        }
        // The flag is reset after the callback, so it still reads true while the callback runs.
        controller.cancelRunningAnim = false;
    }

    @Override
    public void onAnimationStart(Animator anim)
    {
        controller.cancelRunningAnim = true;
    }
}

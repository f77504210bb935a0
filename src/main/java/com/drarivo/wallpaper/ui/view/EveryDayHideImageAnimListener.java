/*
 * Handles the end of an image-hiding animation. It may hide a target image, runs an optional
 * callback, and keeps the controller's cancelRunningAnim flag true while the animation runs.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

class EveryDayHideImageAnimListener extends
                com.drarivo.wallpaper.ui.anim.SimpleAnimatorListener
{
    final SingleEverydayViewController controller;

    final boolean hide;

    final ImageView target;

    final CompletionCallback callback;

    EveryDayHideImageAnimListener(
                    final SingleEverydayViewController controller,
                    final boolean hide, final ImageView target,
                    final CompletionCallback callback)
    {
        this.controller = controller;
        this.hide = hide;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator anim)
    {
        // The target is hidden only when hide is true and a target was given. When hide is false,
        // the view keeps whatever state the animation left it in.
        if (hide && target != null)
        {
            target.setVisibility(View.GONE);
        }
        if (callback != null)
        {
            callback.onComplete();
        }
        controller.cancelRunningAnim = false;
    }

    @Override
    public void onAnimationStart(Animator anim)
    {
        controller.cancelRunningAnim = true;
    }
}

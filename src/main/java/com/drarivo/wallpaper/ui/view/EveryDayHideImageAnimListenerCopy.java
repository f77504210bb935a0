/*
 * Handles the end of an image-hiding animation for the controller. It may set a target image to
 * GONE, then runs an optional callback. cancelRunningAnim is true between start and end.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

class EveryDayHideImageAnimListenerCopy extends
                com.drarivo.wallpaper.ui.anim.SimpleAnimatorListener
{
    final SingleEverydayViewController controller;

    final boolean hide;

    final ImageView target;

    final CompletionCallback callback;

    EveryDayHideImageAnimListenerCopy(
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
        // Both conditions must hold: the hide flag is set and the target is not null. Otherwise
        // the target's visibility is left untouched.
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

/*
 * Shows the controller's content box and the fragment's mask image when its animation ends, then
 * calls an optional completion callback. cancelRunningAnim is held true between start and end.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

class EveryDayFragmentShowAnimListenerCopy extends
                com.drarivo.wallpaper.ui.anim.SimpleAnimatorListener
{
    final SingleEverydayViewController controller;

    final com.drarivo.wallpaper.ui.grid.SingleFragment fragment;

    final CompletionCallback callback;

    EveryDayFragmentShowAnimListenerCopy(
                    final SingleEverydayViewController controller,
                    final com.drarivo.wallpaper.ui.grid.SingleFragment fragment,
                    final CompletionCallback callback)

    {
        this.controller = controller;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator anim)
    {
        controller.contentBox.setVisibility(View.VISIBLE);
        // This guards against a null fragment and against a fragment that has no mask image.
        if (fragment != null && fragment.getMaskImage() != null)
        {
            fragment.getMaskImage().setVisibility(View.VISIBLE);
        }
        if (callback != null)
        {
            callback.onComplete();
        }
        // The flag is cleared only after the callback returns, so code called from the callback
        // still sees the animation as running.
        controller.cancelRunningAnim = false;
    }

    @Override
    public void onAnimationStart(Animator anim)
    {
        controller.cancelRunningAnim = true;
    }
}

/*
 * When a show animation ends, this listener makes the controller's content box and the fragment's
 * mask image visible, then runs an optional callback. cancelRunningAnim stays true from start to
 * end.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

class EveryDayFragmentShowAnimListener extends
                com.drarivo.wallpaper.ui.anim.SimpleAnimatorListener
{
    final SingleEverydayViewController controller;

    final com.drarivo.wallpaper.ui.grid.SingleFragment fragment;

    final CompletionCallback callback;

    EveryDayFragmentShowAnimListener(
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
        // A null fragment or a null mask image is skipped, and the content box is still shown.
        if (fragment != null && fragment.getMaskImage() != null)
        {
            fragment.getMaskImage().setVisibility(View.VISIBLE);
        }
        if (callback != null)
        {
            callback.onComplete();
        }
        // The flag is reset last, so the callback runs while it is still true. Animator.cancel
        // also delivers onAnimationEnd, so a cancelled run clears the flag too.
        controller.cancelRunningAnim = false;
    }

    @Override
    public void onAnimationStart(Animator anim)
    {
        controller.cancelRunningAnim = true;
    }
}

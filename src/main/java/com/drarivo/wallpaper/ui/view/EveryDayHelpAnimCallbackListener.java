/*
 * When its animation ends, this listener either runs the given callback or, if no callback was
 * supplied, starts the controller's help animation.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

class EveryDayHelpAnimCallbackListener extends
                com.drarivo.wallpaper.ui.anim.SimpleAnimatorListener
{
    final SingleEverydayViewController controller;

    final CompletionCallback callback;

    EveryDayHelpAnimCallbackListener(
                    final SingleEverydayViewController controller,
                    final CompletionCallback callback)
    {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator anim)
    {
        // The two outcomes are exclusive. A non-null callback replaces the help animation; it does
        // not run before it.
        if (callback != null)
        {
            callback.onComplete();
        }
        else
        {
            controller.showHelpByAnim();
        }
    }
}

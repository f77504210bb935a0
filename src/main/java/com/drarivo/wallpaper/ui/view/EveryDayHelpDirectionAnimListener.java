/*
 * When its animation ends, this listener first starts the controller's help animation and then
 * calls showDirection4Views. The two calls always happen in that order.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

class EveryDayHelpDirectionAnimListener extends
                com.drarivo.wallpaper.ui.anim.SimpleAnimatorListener
{
    final SingleEverydayViewController controller;

    EveryDayHelpDirectionAnimListener(
                    final SingleEverydayViewController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator anim)
    {
        controller.showHelpByAnim();
        controller.showDirection4Views();
    }
}

/*
 * Animator listener with an empty end handler, for places that need a listener but no follow-up
 * step. It only stores the controller.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

class EveryDayNoopAnimListener extends
                com.drarivo.wallpaper.ui.anim.SimpleAnimatorListener
{
    final SingleEverydayViewController controller;

    EveryDayNoopAnimListener(
                    final SingleEverydayViewController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator anim)
    {
    }
}

/*
 * Chains the controller's help animation to the end of another animation. It holds no state
 * besides the controller.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

class EveryDayHelpAnimListener extends
                com.drarivo.wallpaper.ui.anim.SimpleAnimatorListener
{
    final SingleEverydayViewController controller;

    EveryDayHelpAnimListener(
                    final SingleEverydayViewController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator anim)
    {
        controller.showHelpByAnim();
    }
}

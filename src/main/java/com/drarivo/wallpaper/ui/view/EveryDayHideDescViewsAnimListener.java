/*
 * Removes the date and description views from the layout when a hide animation finishes. It sets
 * all six controller text views to GONE: the four day texts, the month text and the week text.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

class EveryDayHideDescViewsAnimListener extends
                com.drarivo.wallpaper.ui.anim.SimpleAnimatorListener
{
    final SingleEverydayViewController controller;

    EveryDayHideDescViewsAnimListener(
                    final SingleEverydayViewController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator anim)
    {
        // GONE is used rather than INVISIBLE, so these views also stop taking up space in the
        // layout until they are shown again.
        controller.dayText11.setVisibility(View.GONE);
        controller.dayText12.setVisibility(View.GONE);
        controller.dayText21.setVisibility(View.GONE);
        controller.dayText22.setVisibility(View.GONE);
        controller.monthText.setVisibility(View.GONE);
        controller.weekText.setVisibility(View.GONE);
    }
}

/*
 * Completes the replay started by animatePromoteHide. After the card has dropped, its alpha is
 * restored, the overlay is blanked and the normal show animation runs again.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class ExitShowAnimListener extends AnimatorAdapter
{
    final ExitAlertView exitView;

    ExitShowAnimListener(ExitAlertView exitView)
    {
        this.exitView = exitView;
    }

    public void onAnimationEnd(Animator animation)
    {
        this.exitView.promoteBox.setAlpha(1.0F);
        this.exitView.exitBox.setAlpha(0.0F);
        this.exitView.animatePromoteShow();
    }
}

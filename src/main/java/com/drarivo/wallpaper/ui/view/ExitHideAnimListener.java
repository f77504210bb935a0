/*
 * Finishes the exit overlay's hide. When the fade and slide set ends, the overlay is removed from
 * layout and the exit listener, if one is set, gets onLoadFinished.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class ExitHideAnimListener extends AnimatorAdapter
{
    final ExitAlertView exitView;

    ExitHideAnimListener(ExitAlertView exitView)
    {
        this.exitView = exitView;
    }

    public void onAnimationEnd(Animator animation)
    {
        this.exitView.exitBox.setVisibility(View.GONE);

        if (this.exitView.exitListener != null)
            this.exitView.exitListener.onLoadFinished();
    }
}

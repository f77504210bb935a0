/*
 * Finishes the share panel's slide-down. It removes the preview box, clears the animating flag and
 * reports onShareHidden, then picks a follow-up based on the toggle states.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class ShareHideAnimListener extends AnimatorAdapter
{
    final ShareViewController controller;
    final CompletionCallback callback;

    ShareHideAnimListener(ShareViewController controller, CompletionCallback completionCallback)
    {
        this.controller = controller;
        this.callback = completionCallback;
    }

    public void onAnimationEnd(Animator animation)
    {
        this.controller.previewBox.setVisibility(View.GONE);

        this.controller.setAnim(false);

        if (this.controller.shareListener != null)
            this.controller.shareListener.onShareHidden();

        boolean bSelDate = this.controller.withDateBtn.isSelected();
        boolean bSelDesc = this.controller.withDescBtn.isSelected();

        // With neither toggle selected, onDelayedCallback runs after 150 ms; with date only,
        // onDateDelayed(true); with description only, onDescDelayed(true). When both are selected,
        // the completion callback runs at once, with no delay and no share callback.
        if ((!bSelDate) && (!bSelDesc))
            this.controller.handler.postDelayed(new DelayedCancelRunnable(this), 150L);
        else if (bSelDate)
        {
            if (bSelDesc)
            {
                if (this.callback != null)
                    this.callback.onComplete();
            }
            else
                this.controller.handler.postDelayed(new DelayedDateRunnable(this, bSelDate), 150L);
        }
        else
            this.controller.handler.postDelayed(new DelayedDescRunnable(this, bSelDesc), 150L);
    }

    public void onAnimationStart(Animator animation)
    {
    }
}

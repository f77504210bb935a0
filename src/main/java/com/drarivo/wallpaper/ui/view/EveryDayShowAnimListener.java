/*
 * Handles the end of the controller's show animation. If the image click listener reports a
 * pull-down in progress, it closes and restores that listener and runs shareToSingleViews again;
 * that step then animates the date in through EveryDayShowCallback. Otherwise it hides the mask
 * image when neither the date nor the description is shared, and runs the optional callback.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.logic.storage.AppSettings;

class EveryDayShowAnimListener extends
                com.drarivo.wallpaper.ui.anim.SimpleAnimatorListener
{
    final SingleEverydayViewController controller;

    final CompletionCallback callback;

    EveryDayShowAnimListener(
                    final SingleEverydayViewController controller,
                    final CompletionCallback callback)
    {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator anim)
    {
        // The flag is cleared first, unlike in the image listeners, so everything called below
        // already sees no running animation.
        controller.cancelRunningAnim = false;
        if (controller.imageClickListener != null && controller.imageClickListener
                        .isPullingDown())
        {
            controller.imageClickListener.onClose();
            controller.imageClickListener.onRestore();

            // The stored callback is not called on this branch.
            controller.shareToSingleViews(new EveryDayShowCallback(this));
        }
        else
        {
            // The mask is hidden only when both settings are off. If either one is on, the mask
            // stays visible.
            if (!AppSettings.getInstance(controller.getApplicationContext())
                            .isShareOrDownloadWithDate() &&
                            !AppSettings
                                            .getInstance(controller
                                                            .getApplicationContext())
                                            .isShareOrDownloadWithDesc())
            {
                com.drarivo.wallpaper.ui.grid.SingleFragment imageFragment = controller
                                .getCurrImageFragment();
                if (imageFragment != null &&
                                imageFragment.getMaskImage() != null)
                {
                    imageFragment.getMaskImage().setVisibility(View.GONE);
                }
            }

            if (callback != null)
            {
                callback.onComplete();
            }
        }
    }

    @Override
    public void onAnimationStart(Animator anim)
    {
        controller.cancelRunningAnim = true;
    }
}

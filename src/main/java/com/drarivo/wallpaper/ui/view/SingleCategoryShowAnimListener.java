/*
 * Handles the end of the category controller's show animation and keeps its animating flag true
 * while the animation runs. During a pull-down it closes and restores the click listener and runs
 * shareToSingleViews again, with SingleCategoryShowDoneCallback as its completion. Otherwise it
 * hides the current fragment's mask image when the text setting is off, and runs the optional
 * callback.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.ui.grid.SingleFragment;

class SingleCategoryShowAnimListener extends
                com.drarivo.wallpaper.ui.anim.SimpleAnimatorListener
{
    final CategorySingleController controller;

    final CompletionCallback callback;

    SingleCategoryShowAnimListener(
                    final CategorySingleController controller,
                    final CompletionCallback callback)
    {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator anim)
    {
        // The flag is cleared before any follow-up step, so the steps below see the animation as
        // finished.
        controller.animating = false;

        if (controller.imageClickListener != null && controller.imageClickListener
                        .isPullingDown())
        {
            controller.imageClickListener.onClose();
            controller.imageClickListener.onRestore();

            // The stored callback is skipped on this branch.
            controller
                            .shareToSingleViews(new SingleCategoryShowDoneCallback(
                                            this));
        }
        else
        {
            // When text sharing is on, the mask image stays visible.
            if (!AppSettings.getInstance(controller.getApplicationContext())
                            .isShareOrDownloadWithTxt())
            {
                SingleFragment imageFragment = controller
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
        controller.animating = true;
    }
}

/*
 * Runs when the fade to the blurred view ends. It sets the seek values to the blurred end state,
 * sharp layer 0 and blur layer 0.6, which match the alpha targets of the animation.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class BlurAnimListener extends AnimatorAdapter
{
    final ContributeImageActivity activity;

    BlurAnimListener(ContributeImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        activity.sharpImageView.setSeek(0);
        activity.blurImageView.setSeek(0.6f);
    }
}

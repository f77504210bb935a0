/*
 * Runs when the fade back to the sharp image ends. It sets the sharp end state, sharp layer 1 and
 * blur layer 0, the same values the large-image path sets directly.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class UnblurAnimListener extends AnimatorAdapter
{
    final ContributeImageActivity activity;

    UnblurAnimListener(ContributeImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        activity.sharpImageView.setSeek(1);
        activity.blurImageView.setSeek(0);
    }
}

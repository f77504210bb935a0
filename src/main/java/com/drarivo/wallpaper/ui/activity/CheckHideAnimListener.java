/*
 * Runs after the check panel has faded out and the edit box has faded in. It removes the stub and
 * the check panel with goneView, then slides the tag box up through showTagBox.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class CheckHideAnimListener extends AnimatorAdapter
{
    final ContributeImageActivity activity;

    CheckHideAnimListener(ContributeImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        activity.goneView(activity.checkViewStub);
        activity.goneView(activity.checkBox);
        activity.showTagBox();
    }
}

/*
 * Listener for slideOutDesc. It flags animating while the set runs. At the end it sets the mask
 * GONE when hideMask was chosen, runs the optional callback and clears the flag. The description
 * keeps its visibility and stays translated to the left.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;
import com.drarivo.wallpaper.ui.view.CompletionCallback;

class SlideHideAltListener extends AnimatorAdapter {
    final AnimatedBaseActivity activity;
    final boolean hideMask;
    final CompletionCallback callback;

    SlideHideAltListener(AnimatedBaseActivity activity, boolean hideMask, CompletionCallback callback) {
        this.activity = activity;
        this.hideMask = hideMask;
        this.callback =callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.animating = true;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        if (hideMask && activity.picMask != null) {
            activity.picMask.setVisibility(View.GONE);
        }

        if(callback!=null){
            callback.onComplete();
        }

        activity.animating = false;
    }
}

/*
 * Listener for slideOutDate. It marks animating for the life of the set. At the end it sets the
 * mask GONE if the description was already away (hideMask), runs the optional callback and resets
 * animating. The date box keeps its visibility and stays translated left.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;
import com.drarivo.wallpaper.ui.view.CompletionCallback;

class SlideHideListener extends AnimatorAdapter {

    final AnimatedBaseActivity activity;
    final boolean hideMask;
    final CompletionCallback callback;

    SlideHideListener(AnimatedBaseActivity activity, boolean hideMask, CompletionCallback callback) {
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

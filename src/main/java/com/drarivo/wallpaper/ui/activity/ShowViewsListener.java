/*
 * Listener for slideInDate, taking the same steps as the slideInDesc listener. animating is true
 * while the set runs. At the end the date and description become VISIBLE, the mask too when
 * showMask was set, and then the optional callback runs.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;
import com.drarivo.wallpaper.ui.view.CompletionCallback;

class ShowViewsListener  extends AnimatorAdapter {

    final AnimatedBaseActivity activity;
    final boolean showMask;
    final CompletionCallback callback;

    ShowViewsListener(AnimatedBaseActivity activity,boolean showMask, CompletionCallback callback) {
        this.activity =activity;
        this.showMask = showMask;
        this.callback =callback;
    }


    @Override
    public void onAnimationStart(Animator animation) {
        activity.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.dateBox.setVisibility(View.VISIBLE);
        activity.descText.setVisibility(View.VISIBLE);
        // showMask was taken from the mask's visibility before the set started, so an already
        // visible mask is not touched.
        if (showMask && activity.picMask != null) {
            activity.picMask.setVisibility(View.VISIBLE);
        }
        if(callback!=null){
            callback.onComplete();
        }
        activity.animating = false;
    }

}

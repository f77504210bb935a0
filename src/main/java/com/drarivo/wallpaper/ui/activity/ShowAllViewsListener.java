/*
 * Listener for revealAllViews. It marks the activity as animating while the set runs. At the end
 * it makes the date box, description and mask VISIBLE, runs the optional callback and clears the
 * flag.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;
import com.drarivo.wallpaper.ui.view.CompletionCallback;

class ShowAllViewsListener extends AnimatorAdapter {
    final AnimatedBaseActivity activity;
    final CompletionCallback callback;

    ShowAllViewsListener(AnimatedBaseActivity activity, CompletionCallback callback) {
        this.activity = activity;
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
        activity.picMask.setVisibility(View.VISIBLE);
        // callback may be null; ShareActionListener passes null to revealAllViews.
        if(callback!=null){
            callback.onComplete();
        }
        activity.animating = false;
    }
}

/*
 * Brackets a fly animation on a view. When the animation starts, it sets the owning grid adapter's
 * animationSuppressed flag. When it ends, it runs the completion callback, hides the view, then
 * moves it from its start offset back to zero translation in a 10 ms set. That set's
 * ShowEndListener clears the flag, so the flag stays set until the view is back in place.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;
import com.drarivo.wallpaper.ui.view.CompletionCallback;

class FlyInAnimationListener extends AnimatorAdapter {
   
    final AbstractImageGridAdapter owner;
    final View view;
    final CompletionCallback callback;
    final int startX, startY;
    
    FlyInAnimationListener(AbstractImageGridAdapter owner, CompletionCallback callback, View view, int startX, int startY) {
        super();
        this.owner = owner;
        this.callback = callback;
        this.view = view;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        
        if(callback != null) {
            callback.onComplete();
        }
        
        // Alpha 0 and INVISIBLE keep the view out of sight while it moves back; INVISIBLE still
        // reserves its space, so the layout does not shift.
        view.setAlpha(0f);
        view.setVisibility(View.INVISIBLE);
        
        // move the hidden view back to its original position
        final AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this.view, "translationX", startX, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this.view, "translationY", startY, 0);
        animatorSet.play(animator1).with(animator2);
        animatorSet.setDuration(10);
        animatorSet.addListener(new ShowEndListener(this));
        animatorSet.start();
        
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.animationSuppressed = true;
    }
    
}

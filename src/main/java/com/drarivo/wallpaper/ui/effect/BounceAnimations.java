package com.drarivo.wallpaper.ui.effect;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

public class BounceAnimations {
  public static void animatePulse(View view, AnimatorAdapter l) {
    ValueAnimator grow = ValueAnimator.ofFloat(1.0f, 1.3f);
    grow.setInterpolator(new OvershootInterpolator());
    grow.addUpdateListener(new OvershootScaleListener(view));
    ValueAnimator fadeout = ValueAnimator.ofFloat(1.3f, 1.0f);
    fadeout.setInterpolator(new DecelerateInterpolator());
    fadeout.addUpdateListener(new DecelerateScaleListener(view));
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.play(fadeout).after(grow);
    animatorSet.setDuration(200);
    if(l != null) {
      animatorSet.addListener(l);
    }
    animatorSet.start();
  }
}

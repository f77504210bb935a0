package com.drarivo.wallpaper.ui.effect;

import android.animation.ValueAnimator;
import android.view.View;

final class OvershootScaleListener implements ValueAnimator.AnimatorUpdateListener {
  final View view;

  OvershootScaleListener(View view) {
    this.view = view;
  }

  @Override public void onAnimationUpdate(ValueAnimator animator) {
    float v = (Float) animator.getAnimatedValue();
    view.setScaleX(v);
    view.setScaleY(v);
  }
}

package com.drarivo.wallpaper.ui.animation;

import android.view.animation.Animation;

public abstract class EmptyAnimationListener implements Animation.AnimationListener {
  @Override
  public void onAnimationStart(Animation animation) {}

  @Override
  public void onAnimationRepeat(Animation animation) {}
}

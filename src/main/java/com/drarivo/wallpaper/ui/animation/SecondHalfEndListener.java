package com.drarivo.wallpaper.ui.animation;

import android.view.animation.Animation;

class SecondHalfEndListener implements Animation.AnimationListener {
  final SecondHalfStarter starter;

  SecondHalfEndListener(SecondHalfStarter starter) {
    this.starter = starter;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    starter.owner.animating = false;
    starter.owner.backText.setSeek(0);
    starter.owner.frontText.setSeek(0);
  }

  @Override public void onAnimationRepeat(Animation animation) {}

  @Override public void onAnimationStart(Animation animation) {}
}

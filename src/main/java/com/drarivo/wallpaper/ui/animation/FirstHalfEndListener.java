package com.drarivo.wallpaper.ui.animation;

import android.view.animation.Animation;

final class FirstHalfEndListener implements Animation.AnimationListener {
  final FlipSwitcher owner;

  FirstHalfEndListener(FlipSwitcher owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    owner.frontText.setSeek(0);
    owner.backText.setSeek(0);
    owner.container.post(new SecondHalfStarter(owner));
  }

  @Override public void onAnimationRepeat(Animation animation) {}

  @Override public void onAnimationStart(Animation animation) {}
}

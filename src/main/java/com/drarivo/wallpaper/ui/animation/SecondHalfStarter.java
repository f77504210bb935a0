package com.drarivo.wallpaper.ui.animation;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

final class SecondHalfStarter implements Runnable {
  final FlipSwitcher owner;

  SecondHalfStarter(FlipSwitcher owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    float centerX = owner.container.getWidth() / 2f;
    float centerY = owner.container.getHeight() / 2f;

    //let's swap the visible text view and bring in the new text.
    if (owner.frontText.getVisibility() == View.GONE) {
      owner.frontText.setVisibility(View.VISIBLE);
      owner.backText.setVisibility(View.GONE);
    } else {
      if (owner.backText.getVisibility() == View.GONE) {
        owner.frontText.setVisibility(View.GONE);
        owner.backText.setVisibility(View.VISIBLE);
      }
    }
    owner.frontText.setText(owner.currentText);
    owner.backText.setText(owner.currentText);

    if (!owner.flipped) {
      owner.currentAnimation = new FlipAnimation(-90, 0, centerX, centerY, 0f, true);
    } else {
      owner.currentAnimation = new FlipAnimation(90, 0, centerX, centerY, 0f, true);
    }

    owner.currentAnimation.setDuration(300);
    owner.currentAnimation.setFillAfter(true);
    owner.currentAnimation.setInterpolator(new DecelerateInterpolator());
    owner.currentAnimation.setAnimationListener(new SecondHalfEndListener(this));
    owner.currentAnimation.setProgressListener(new SecondHalfSeekListener(this));
    owner.container.startAnimation(owner.currentAnimation);
  }
}

package com.drarivo.wallpaper.ui.animation;

import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.drarivo.wallpaper.ui.customview.AlphaTextView;

public class FlipSwitcher {
  AlphaTextView    frontText, backText;
  ViewGroup container;
  String    currentText;
  FlipAnimation currentAnimation = null;
  boolean flipped;
  boolean animating;

  private final int duration = 300;
  private final float initialSeek = 0;

  public FlipSwitcher(ViewGroup container, AlphaTextView frontText, AlphaTextView backText) {
    this.container = container;
    this.container.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);

    this.frontText = frontText;
    this.backText = backText;
  }

  public void setTextAndReset(String text) {
    if (text != null) {
      this.container.clearAnimation();
      if (this.currentAnimation != null) {
        this.currentAnimation.cancel();
      }
      this.frontText.setSeek(this.initialSeek);
      this.backText.setSeek(this.initialSeek);
      this.frontText.setText(text);
      this.backText.setText(text);
    }
  }

  public void flip(boolean flipped, String text) {
    this.flipped = flipped;
    this.currentText = text;
    this.frontText.setTag(text);
    this.backText.setTag(text);

    float centerX = this.container.getWidth() / 2f;
    float centerY = this.container.getHeight() / 2f;

    if (animating) {
      this.container.clearAnimation();
      if (this.currentAnimation != null) {
        this.currentAnimation.cancel();
      }
      this.frontText.setSeek(this.initialSeek);
      this.backText.setSeek(this.initialSeek);
    }
    this.animating = true;

    // first half: rotate the current text away; the second half is started when this one ends
    if (!flipped) {
      this.currentAnimation = new FlipAnimation(0, 90, centerX, centerY, 0, true);
    } else {
      this.currentAnimation = new FlipAnimation(0, -90, centerX, centerY, 0, true);
    }

    currentAnimation.setDuration(duration);
    currentAnimation.setFillAfter(true);
    currentAnimation.setInterpolator(new AccelerateInterpolator());
    currentAnimation.setAnimationListener(new FirstHalfEndListener(this));
    currentAnimation.setProgressListener(new SwitcherSeekListener(this));
    this.container.startAnimation(currentAnimation);
  }

  public boolean isFlipping() {
    return this.animating;
  }

  public void setTextAndStop(String text) {
    if (text != null) {
      if (this.currentAnimation != null) {
        this.currentAnimation.setAnimationListener(null);
      }
      this.container.clearAnimation();
      if (this.currentAnimation != null) {
        this.currentAnimation.cancel();
      }

      this.animating = false;

      this.frontText.setSeek(this.initialSeek);
      this.backText.setSeek(this.initialSeek);
      this.frontText.setText(text);
      this.backText.setText(text);
    }
  }
}

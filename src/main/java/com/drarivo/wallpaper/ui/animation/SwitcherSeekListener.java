package com.drarivo.wallpaper.ui.animation;

class SwitcherSeekListener implements FlipProgressListener {
  final FlipSwitcher owner;

  SwitcherSeekListener(FlipSwitcher owner) {
    this.owner = owner;
  }

  @Override public void onProgress(float fraction) {
    owner.backText.setSeek(fraction);
    owner.frontText.setSeek(fraction);
  }
}

package com.drarivo.wallpaper.ui.animation;

class SecondHalfSeekListener implements FlipProgressListener {
  final SecondHalfStarter starter;

  SecondHalfSeekListener(SecondHalfStarter starter) {
    this.starter = starter;
  }

  @Override
  public void onProgress(float fraction) {
    starter.owner.backText.setSeek(1 - fraction);
    starter.owner.frontText.setSeek(1 - fraction);
  }
}

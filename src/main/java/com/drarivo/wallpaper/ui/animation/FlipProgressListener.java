package com.drarivo.wallpaper.ui.animation;

public interface FlipProgressListener {
  void onProgress(float fraction);
}

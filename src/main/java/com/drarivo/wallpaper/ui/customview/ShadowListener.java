package com.drarivo.wallpaper.ui.customview;

public interface ShadowListener {

  void onRightEdgeChanged(boolean hitRightEdge);

  void onLeftEdgeChanged(boolean hitLeftEdge);

}

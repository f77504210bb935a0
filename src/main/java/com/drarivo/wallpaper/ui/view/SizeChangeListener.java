/*
 * Callback interface that receives a new width and height as two integers.
 */
package com.drarivo.wallpaper.ui.view;

public interface SizeChangeListener {
    void onSizeChanged(int width, int height);
}

/*
 * Receives the left offset in pixels, passed as an int and widened to float.
 */
package com.drarivo.wallpaper.ui.widget;

/**
 * Hears the horizontal scroll offset of a MyTabWidget.
 */
public interface OnTabScrollListener {
    void onTabScrolled(float scrollX);
}

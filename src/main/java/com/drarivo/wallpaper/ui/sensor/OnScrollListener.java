/*
 * Callback receiving the new horizontal and vertical scroll offsets.
 */
package com.drarivo.wallpaper.ui.sensor;

public interface OnScrollListener {

    public abstract void onScrollChanged(int l, int t);
}

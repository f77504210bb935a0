/*
 * Receives new and previous scroll offsets forwarded from ZMScrollView.onScrollChanged.
 */
package com.drarivo.wallpaper.ui.widget;

public interface ScrollChangedListener {

	public void onScrollChanged(int l, int t, int oldl, int oldt);
}

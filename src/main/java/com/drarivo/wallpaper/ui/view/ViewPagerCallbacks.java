/*
 * Callback interface through which a pager reports finish, reset, selection by index and drag or
 * settle state.
 */
package com.drarivo.wallpaper.ui.view;

public interface ViewPagerCallbacks {
	public void onFinish();

	public void onReset();

	public void onPageSelected(int position);

	public void onStateChanged(boolean isDragging, boolean isSettling);
}

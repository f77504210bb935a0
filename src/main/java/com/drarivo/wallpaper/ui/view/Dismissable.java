package com.drarivo.wallpaper.ui.view;

/**
 * Interface pairing a scroll-permission query, canScroll, with an onStart hook.
 */
public interface Dismissable {
	public boolean canScroll();

	public void onStart();
}

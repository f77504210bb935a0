/*
 * Runnable that, when run, calls onSetWallpaper on the pager's setWallpaperListener.
 */
package com.drarivo.wallpaper.ui.view;

class DelayedBlurTask implements Runnable {
	final ImagePreviewPager pager;
	DelayedBlurTask(ImagePreviewPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		pager.setWallpaperListener.onSetWallpaper();
	}
}

/*
 * ImagePreviewActivity.restoreOrLoad2 posts this 300 ms after serving cached data, and run()
 * reloads hot-contribute page 1 in UPDATE_CACHE mode.
 */
package com.drarivo.wallpaper.ui.activity;

class HotContributeCacheRunnable implements Runnable {
    final String key;
    final ImagePreviewActivity imagePreviewActivity;

    HotContributeCacheRunnable(ImagePreviewActivity imagePreviewActivity, String key) {
        this.imagePreviewActivity = imagePreviewActivity;
        this.key = key;
    }

    @Override
    public void run() {
        imagePreviewActivity.loadPage(key, true, HotLoadMode.UPDATE_CACHE);
    }
}

/*
 * GridActivity.restoreOrLoad posts this 300 ms after serving cached data, and run() reloads
 * photography page 1 in UPDATE_CACHE mode.
 */
package com.drarivo.wallpaper.ui.activity;

class PhotographyCacheRunnable implements Runnable {
    final String key;
    final GridActivity fragment;

    PhotographyCacheRunnable(GridActivity fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void run() {
        fragment.loadPage(key, true, LoadMode.UPDATE_CACHE);
    }
}

/*
 * Runnable that asks the contribute activity to scroll back to its center when it runs.
 */
package com.drarivo.wallpaper.ui.activity;

class ContributeWallpaperRunnable implements Runnable {

    final ContributeWallpaperActivity activity;

    ContributeWallpaperRunnable(ContributeWallpaperActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.scrollToCenter();
    }

}

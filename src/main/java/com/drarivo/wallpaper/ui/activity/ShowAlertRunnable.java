package com.drarivo.wallpaper.ui.activity;

/**
 * Lets a worker thread show the alert on the UI thread.
 */
class ShowAlertRunnable implements Runnable {

    final WallpaperSetActivity activity;

    ShowAlertRunnable(WallpaperSetActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showAlertDialog();
    }
}

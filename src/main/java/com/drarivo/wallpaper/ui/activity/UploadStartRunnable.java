/*
 * Runs on the activity's handler after ImageLoadThread has cropped shareBitmap. It asks
 * shareWallpaper to compose the crop with the date and description flags and report to an
 * UploadCallback.
 */
package com.drarivo.wallpaper.ui.activity;

class UploadStartRunnable implements Runnable {
    final ImageLoadThread thread;

    UploadStartRunnable(ImageLoadThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.activity.shareWallpaper(thread.activity.shareBitmap, thread.imageUri, thread.withDate, thread.withDesc, new UploadCallback(this));
    }
}

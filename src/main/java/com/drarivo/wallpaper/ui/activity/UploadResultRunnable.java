/*
 * Main-thread end of the compose path started by UploadStartRunnable. It shares the path chosen by
 * UploadCallback with the originating thread's description and image URI.
 */
package com.drarivo.wallpaper.ui.activity;

class UploadResultRunnable implements Runnable {
    final UploadCallback callback;
    final String result;

    UploadResultRunnable(UploadCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.parent.thread.activity.shareByPlatform(callback.parent.thread.description, callback.parent.thread.imageUri, result);
    }
}

/*
 * Main-thread end of ImageUploadThread. It shares the composite at result with the thread's
 * description and image URI.
 */
package com.drarivo.wallpaper.ui.activity;

class UploadDoneRunnable implements Runnable {

    final ImageUploadThread thread;
    final String result;

    UploadDoneRunnable(ImageUploadThread thread, String result) {
        this.thread = thread;
        this.result = result;
    }

    @Override
    public void run() {
        thread.activity.shareByPlatform(thread.description, thread.imageUri, result);
    }
}

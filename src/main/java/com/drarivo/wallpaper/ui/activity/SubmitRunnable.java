/*
 * Main-thread follow-up of ImageLoadThread when a composite already exists. It shares that file
 * with the thread's description and image URI.
 */
package com.drarivo.wallpaper.ui.activity;

class SubmitRunnable implements Runnable {
    final ImageLoadThread thread;
    final String result;

    SubmitRunnable(ImageLoadThread thread, String result) {
        this.thread = thread;
        this.result = result;
    }

    @Override
    public void run() {
        thread.activity.shareByPlatform(thread.description, thread.imageUri, result);
    }
}

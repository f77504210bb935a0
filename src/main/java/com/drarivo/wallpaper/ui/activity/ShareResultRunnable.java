/*
 * Posted by ShareMixCallback to share the mixed or fallback image path, with the original loader's
 * path and model, through shareImage.
 */
package com.drarivo.wallpaper.ui.activity;

class ShareResultRunnable implements Runnable {

    final ShareMixCallback callback;
    final String path;

    ShareResultRunnable(ShareMixCallback callback, String path) {
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void run() {
        callback.parent.loader.activity.shareImage(callback.parent.loader.path,
                callback.parent.loader.model, path);
    }
}

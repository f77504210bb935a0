/*
 * Posted by ImageLoadThread2 after previewBitmap is cropped; asks wallpaperView to mix that bitmap
 * for sharing and reports to ShareMixCallback.
 */
package com.drarivo.wallpaper.ui.activity;

class ShareMixRunnable implements Runnable {

    final ImageLoadThread2 loader;

    ShareMixRunnable(ImageLoadThread2 loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.activity.wallpaperView.makeMixByShareWallpaper(loader.activity.previewBitmap,
                new ShareMixCallback(this));
    }
}

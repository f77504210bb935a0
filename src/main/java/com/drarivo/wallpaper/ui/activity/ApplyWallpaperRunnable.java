/*
 * Posted by ImageLoadThread2 when the composed share file already exists; hands the loader's path
 * and model plus that file to shareImage.
 */
package com.drarivo.wallpaper.ui.activity;

class ApplyWallpaperRunnable implements Runnable {

    final ImageLoadThread2 loader;
    final String path;

    ApplyWallpaperRunnable(ImageLoadThread2 loader, String path) {
        this.loader = loader;
        this.path = path;
    }

    @Override
    public void run() {
        loader.activity.shareImage(loader.path, loader.model, path);
    }
}

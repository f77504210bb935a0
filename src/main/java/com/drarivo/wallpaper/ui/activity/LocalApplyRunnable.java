/*
 * Posted by LocalImageLoadThread once the share file is in place; passes the loader's path and
 * model with that file's path to shareImage.
 */
package com.drarivo.wallpaper.ui.activity;

class LocalApplyRunnable implements Runnable {

    final LocalImageLoadThread loader;
    final String path;

    LocalApplyRunnable(LocalImageLoadThread loader, String path) {
        this.loader = loader;
        this.path = path;
    }

    @Override
    public void run() {
        loader.activity.shareImage(loader.path, loader.model, path);
    }
}

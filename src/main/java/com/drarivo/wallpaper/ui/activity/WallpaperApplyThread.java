/*
 * Worker thread that sets the downloaded file as wallpaper and then starts the wallpaper change
 * for the handler's model; an exception in the first step is ignored and skips the second.
 */
package com.drarivo.wallpaper.ui.activity;

import java.io.File;

class WallpaperApplyThread extends Thread {
    final File file;
    final WallpaperDownloadHandler handler;

    WallpaperApplyThread(WallpaperDownloadHandler handler, File file) {
        this.handler = handler;
        this.file = file;
    }

    @Override
    public void run() {
        try {
            handler.activity.setWallpaperFromFile(file);
            handler.activity.startChangeWallpaper(handler.activity.getApplicationContext(), handler.model);
        } catch (Exception e) {}
    }
}

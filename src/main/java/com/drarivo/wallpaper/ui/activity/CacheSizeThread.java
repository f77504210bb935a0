/*
 * Sums the byte sizes of five app folders from WallpaperPathManager on a worker thread. It
 * converts the total to megabytes and posts the figure to UsActivity's handler, where
 * CacheSizeUpdateRunnable writes it into the cache label.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.download.WallpaperPathManager;
import com.drarivo.wallpaper.logic.image.FileUtil2;
import com.drarivo.wallpaper.logic.image.StringUtil;

import java.io.File;

class CacheSizeThread extends Thread {
    final UsActivity activity;

    CacheSizeThread(UsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // FileUtil2.getFolderSize measures each folder, and the five results are added into one
        // double before any conversion.
        double size = FileUtil2.getFolderSize(new File(WallpaperPathManager.getImagesDir(activity.getApplicationContext())))
                + FileUtil2.getFolderSize(new File(WallpaperPathManager.getTempDir(activity.getApplicationContext())))
                + FileUtil2.getFolderSize(new File(WallpaperPathManager.getMixDir(activity.getApplicationContext())))
                + FileUtil2.getFolderSize(new File(WallpaperPathManager.getDownloadDir(activity.getApplicationContext())))
                + FileUtil2.getFolderSize(new File(WallpaperPathManager.getWallpaperDir(activity.getApplicationContext())));
        final double cacheSize = StringUtil.bytesToMegabytes(size);
        // Nothing is posted once the activity is finishing, so a closing screen never gets a label
        // update queued.
        if (!activity.isFinishing()) {
            activity.handler.post(new CacheSizeUpdateRunnable(this, cacheSize));
        }
    }
}

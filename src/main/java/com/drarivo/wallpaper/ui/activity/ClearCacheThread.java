/*
 * Deletes the contents of the same five app folders that CacheSizeThread measures, working on a
 * worker thread. When it is done it posts ClearCacheDoneRunnable to UsActivity's handler. It
 * reaches the activity through its parent ClearCacheConfirmListener and that listener's parent
 * ClearCacheClickListener.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.download.WallpaperPathManager;
import com.drarivo.wallpaper.logic.image.FileUtil2;

class ClearCacheThread extends Thread {
    final ClearCacheConfirmListener parent;

    ClearCacheThread(ClearCacheConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            // The folders are cleared in a fixed order. If any deletion throws, control jumps to
            // the catch block, so the later folders are left as they are and no completion
            // runnable is posted.
            FileUtil2.deleteFilesInFolder(parent.parent.activity.getApplicationContext(), WallpaperPathManager.getImagesDir(parent.parent.activity.getApplicationContext()));
            FileUtil2.deleteFilesInFolder(parent.parent.activity.getApplicationContext(), WallpaperPathManager.getTempDir(parent.parent.activity.getApplicationContext()));
            FileUtil2.deleteFilesInFolder(parent.parent.activity.getApplicationContext(), WallpaperPathManager.getMixDir(parent.parent.activity.getApplicationContext()));
            FileUtil2.deleteFilesInFolder(parent.parent.activity.getApplicationContext(), WallpaperPathManager.getDownloadDir(parent.parent.activity.getApplicationContext()));
            FileUtil2.deleteFilesInFolder(parent.parent.activity.getApplicationContext(), WallpaperPathManager.getWallpaperDir(parent.parent.activity.getApplicationContext()));
            // The completion runnable is posted only while the activity is not finishing.
            if (!parent.parent.activity.isFinishing()) {
                parent.parent.activity.handler.post(new ClearCacheDoneRunnable(this));
            }
        } catch (Throwable thr) {

        }
    }
}

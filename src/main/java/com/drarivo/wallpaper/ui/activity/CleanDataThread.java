/*
 * Background cleanup started by cleanData. It deletes the mix directory through
 * WallpaperPathManager, then releases the activity's preview bitmap if the current image fragment
 * no longer shows it.
 */
package com.drarivo.wallpaper.ui.activity;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.download.WallpaperPathManager;

class CleanDataThread extends Thread {

    final WallpaperSetActivity activity;
    CleanDataThread(WallpaperSetActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        WallpaperPathManager.cleanMixDir(activity.getApplicationContext());
        try {
            if (activity.previewBitmap != null && !activity.previewBitmap.isRecycled()) {
                com.drarivo.wallpaper.ui.grid.SingleFragment grid = (com.drarivo.wallpaper.ui.grid.SingleFragment) activity.wallpaperView.executeMethod("getCurrImageFragment");
                // The bitmap is recycled and cleared only when it differs from the current
                // fragment's initImageConfig result, so an image still on screen is kept. Any
                // exception in this step, including one from executeMethod, is ignored.
                if (grid != null && grid.initImageConfig() != activity.previewBitmap) {
                    Logger.error("", ("loadImageData onCleanDataClick"));
                    activity.previewBitmap.recycle();
                    activity.previewBitmap = null;
                }
            }
        } catch (Throwable t) {

        }
    }
}

/*
 * Background cleanup for WallpaperShareActivity: empties the mix directory, then recycles
 * shareBitmap and clears that field.
 */
package com.drarivo.wallpaper.ui.activity;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.download.WallpaperPathManager;

class BitmapCleanThread extends Thread {
    final WallpaperShareActivity activity;

    BitmapCleanThread(WallpaperShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WallpaperPathManager.cleanMixDir(activity.getApplicationContext());
        try {
            // The identity check spares a shareBitmap that is the same object as wallpaperBitmap,
            // because recycling it would also free the wallpaper. Errors here are swallowed.
            if (activity.shareBitmap != null && !activity.shareBitmap.isRecycled() && activity.wallpaperBitmap != activity.shareBitmap) {
                Logger.error("recycle onCleanDataClick");
                activity.shareBitmap.recycle();
                activity.shareBitmap = null;
            }
        } catch (Throwable t) {
        }
    }
}

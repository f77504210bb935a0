/*
 * A save callback for FileUtil2.saveWallpaper. It wraps the status and path in a
 * DownloadResultRunnable and posts that to the activity's handler, where the matching toast is
 * shown.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.image.SaveCallback;
import com.drarivo.wallpaper.logic.image.SaveStatus;

class DownloadCallback implements SaveCallback {

    final WallpaperSetActivity activity;

    DownloadCallback(WallpaperSetActivity activity){
        this.activity = activity;
    }
    @Override
    public void onResult(final SaveStatus status, final String path) {
        activity.handler.post(new DownloadResultRunnable(this, status, path));
    }
}

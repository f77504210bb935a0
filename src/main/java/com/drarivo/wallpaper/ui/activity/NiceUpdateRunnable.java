/*
 * Runs on the activity's handler once the image is found not yet liked. It first refreshes the
 * liked views on the share panel when that panel exists, then sends the like request on the
 * activity's shared client.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.request.WallpaperRequest;

class NiceUpdateRunnable implements Runnable {

    final NiceCheckThread task;

    NiceUpdateRunnable(NiceCheckThread task) {
        this.task = task;
    }

    @Override
    public void run() {

        if (task.activity.shareView != null) {
            task.activity.shareView.updateNicedViews();
        }

        WallpaperRequest.digWallpaper(
                task.activity.getApplicationContext(),
                task.imageId,
                task.activity.httpClient,
                new NiceResponseHandler(this));

    }

}

/*
 * Runs on the activity's handler when ShareNiceCheckThread finds the image not yet liked. It first
 * posts an ImageItemLayout event on the shared bus, built from every field of the holder. It then
 * sends the like request, and the reply goes to ShareResponseHandler.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.request.WallpaperRequest;
import com.drarivo.wallpaper.ui.events.BusHolder;
import com.drarivo.wallpaper.ui.events.font.ImageItemLayout;

class ShareEventRunnable implements Runnable {

    final ShareNiceCheckThread task;

    ShareEventRunnable(ShareNiceCheckThread task) {
        this.task = task;
    }

    @Override
    public void run() {

        BusHolder.getBus().post(new ImageItemLayout(
                task.imageHolder.getPosition(),
                task.imageHolder.getView(),
                task.imageHolder.getImageModel(),
                task.imageHolder.getTextView(),
                task.imageHolder.getThumbView(),
                task.imageHolder.getIconView(),
                task.imageHolder.getMode()));

        WallpaperRequest.digWallpaper(
                task.activity.getApplicationContext(),
                task.imageId,
                task.activity.httpClient,
                new ShareResponseHandler(this));
    }

}

/*
 * Background task that serializes a list of images to JSON and stores it as the one-key-change
 * cache, replacing the previous value; it is built from the activity itself rather than a response
 * handler.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.parser.ImageListParser2;
import com.drarivo.wallpaper.logic.storage.JsonCache;

import java.util.List;

class SaveImageListRunnable implements Runnable {
    final OneKeyChangeWallpaperActivity activity;
    final List list;

    SaveImageListRunnable(OneKeyChangeWallpaperActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        JsonCache.getInstance(activity.getApplicationContext())
                .setOneKeyChange(ImageListParser2.toJsonString(list));
    }
}

/*
 * Background task that overwrites the cached one-key-change JSON with the remaining first-page
 * images, replacing whatever was stored rather than merging it like the later-page task does.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.parser.ImageListParser2;
import com.drarivo.wallpaper.logic.storage.JsonCache;

import java.util.List;

class SaveFirstPageRunnable implements Runnable {
    final ImageListResponseHandler handler;
    final List list;

    SaveFirstPageRunnable(ImageListResponseHandler handler, List list) {
        this.handler = handler;
        this.list = list;
    }

    @Override
    public void run() {
        JsonCache.getInstance(handler.activity.getApplicationContext())
                .setOneKeyChange(ImageListParser2.toJsonString(list));
    }
}

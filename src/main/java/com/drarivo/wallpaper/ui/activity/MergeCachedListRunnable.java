/*
 * Background task that appends a later page of images to the cached one-key-change JSON list, or
 * starts the cache with this page if none is stored.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.TextUtils;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.parser.ImageListParser2;
import com.drarivo.wallpaper.logic.storage.JsonCache;

import java.util.List;

class MergeCachedListRunnable implements Runnable {
    final ImageListResponseHandler handler;
    final List list;

    MergeCachedListRunnable(ImageListResponseHandler handler, List list) {
        this.handler = handler;
        this.list = list;
    }

    @Override
    public void run() {
        String cacheJson = JsonCache.getInstance(handler.activity.getApplicationContext())
                .getOneKeyChange();
        // With no cached text, this page alone becomes the cache.
        if (TextUtils.isEmpty(cacheJson)) {
            JsonCache.getInstance(handler.activity.getApplicationContext())
                    .setOneKeyChange(ImageListParser2.toJsonString(list));
        } else {
            List<ImageModel> cachedList = ImageListParser2.parseImageArray(cacheJson);
            // If the cached text parses to null or an empty list, nothing is written and the new
            // page is not stored; otherwise, for example, 9 cached plus 10 new items store 19.
            if (cachedList != null && !cachedList.isEmpty()) {
                cachedList.addAll(list);
                JsonCache.getInstance(handler.activity.getApplicationContext())
                        .setOneKeyChange(ImageListParser2.toJsonString(cachedList));
            }
        }
    }
}

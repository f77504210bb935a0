/*
 * Background variant that always ends with a file at the composite path. When no file exists yet,
 * it crops the wallpaper into shareBitmap and saves that crop there at quality 100. It then posts
 * UploadDoneRunnable with the path. Unlike ImageLoadThread, no separate compose step runs. Any
 * Throwable goes to onShareFailed.
 */
package com.drarivo.wallpaper.ui.activity;

import com.garvinex.util.image.BitmapUtils;
import com.garvinex.util.storage.StorageUtils;
import com.drarivo.wallpaper.logic.download.WallpaperPathManager;
import com.drarivo.wallpaper.logic.image.ShareImageComposer;

class ImageUploadThread extends Thread {
    final String imageUri;
    final WallpaperShareActivity activity;
    final boolean withDate;
    final boolean withDesc;
    final String description;

    ImageUploadThread(WallpaperShareActivity activity, String imageUri, boolean withDate, boolean withDesc, String description) {
        this.activity = activity;
        this.imageUri = imageUri;
        this.withDate = withDate;
        this.withDesc = withDesc;
        this.description = description;
    }

    @Override
    public void run() {
        try {
            String path = WallpaperPathManager.getMixSharePathByFlags(activity.getApplicationContext(), activity.shareTitle,
                    imageUri, withDate, withDesc);

            if (!StorageUtils.isFile(path)) {
                activity.shareBitmap = ShareImageComposer.cropToWidth(activity.getApplicationContext(), activity.wallpaperBitmap, activity.getTopOffset());
                BitmapUtils.saveBitmap(path, activity.shareBitmap, 100);
            }
            // The same path is shared whether it was just written or already present.
            activity.handler.post(new UploadDoneRunnable(this, path));
        } catch (Throwable t) {
            t.printStackTrace();
            WallpaperShareActivity.onShareFailed(activity);
        }
    }
}

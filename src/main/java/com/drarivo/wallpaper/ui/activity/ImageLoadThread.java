/*
 * Background step of sharing in WallpaperShareActivity. It looks up the composite path for the
 * share title, image and date/description flags. If no file exists there, it crops the wallpaper
 * into shareBitmap and posts UploadStartRunnable, which composes the image asynchronously.
 * Otherwise it posts SubmitRunnable to share the existing file. Any Throwable is reported through
 * onShareFailed.
 */
package com.drarivo.wallpaper.ui.activity;

import com.garvinex.util.log.Logger;
import com.garvinex.util.storage.StorageUtils;
import com.drarivo.wallpaper.logic.download.WallpaperPathManager;
import com.drarivo.wallpaper.logic.image.ShareImageComposer;

class ImageLoadThread extends Thread {
    final String imageUri;
    final WallpaperShareActivity activity;
    final boolean withDate;
    final boolean withDesc;
    /**
     * Not read in run; the posted runnables pass it on to shareByPlatform.
     */
    final String description;

    ImageLoadThread(WallpaperShareActivity activity, String imageUri, boolean withDate, boolean withDesc, String description) {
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
            Logger.error("isWithDate=" + withDate + ",isWithDesc=" + withDesc + "," + StorageUtils.isFile(path));
            // An existing file skips both cropping and composing.
            if (!StorageUtils.isFile(path)) {
                activity.shareBitmap = ShareImageComposer.cropToWidth(activity.getApplicationContext(), activity.wallpaperBitmap, activity.getTopOffset());
                activity.handler.post(new UploadStartRunnable(this));
            } else {
                activity.handler.post(new SubmitRunnable(this, path));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            WallpaperShareActivity.onShareFailed(activity);
        }
    }
}

/*
 * Background thread that shares an image without a description. It derives the share path with the
 * fixed description "none", and if the file is missing it crops the fragment's image and saves it
 * there at quality 100. It then posts LocalApplyRunnable with that path, skipping the mixing step
 * that ImageLoadThread2 uses.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.download.WallpaperDownloadHelper;
import com.drarivo.wallpaper.logic.download.WallpaperPathManager;
import com.drarivo.wallpaper.logic.image.ShareImageComposer;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.grid.SingleFragment;
import com.garvinex.util.image.BitmapUtils;
import com.garvinex.util.storage.StorageUtils;

class LocalImageLoadThread extends Thread {

    final WallpaperSetActivity activity;
    final ImageModel model;
    final SingleFragment fragment;
    final String path;

    LocalImageLoadThread(WallpaperSetActivity activity, ImageModel model,
            SingleFragment fragment, String path) {
        this.activity = activity;
        this.model = model;
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            String url = WallpaperDownloadHelper.buildImageUrl(activity.getApplicationContext(),
                    model);

            // Uses the same path builder as ImageLoadThread2, but with the fixed description
            // "none" instead of the model's stored text.
            final String desc = "none";
            String wallpaperPath = WallpaperPathManager.getMixSharePathByType(
                    activity.getApplicationContext(), url,
                    desc, activity.wallpaperView.getCurrImageType());

            if (!StorageUtils.isFile(wallpaperPath)) {
                activity.previewBitmap = ShareImageComposer.cropToWidth(
                        activity.getApplicationContext(),
                        fragment.initImageConfig(),
                        fragment.getTargetWidth());
                BitmapUtils.saveBitmap(wallpaperPath, activity.previewBitmap, 100);
            }
            // Posted whether the file was already cached or has just been written; a failure above
            // skips the post and only closes the dialog.
            activity.handler.post(new LocalApplyRunnable(this, wallpaperPath));
        } catch (Throwable e) {
            e.printStackTrace();
            activity.dismissDialog();
        }
    }
}

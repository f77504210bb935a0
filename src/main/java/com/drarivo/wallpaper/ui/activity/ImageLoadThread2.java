/*
 * Background thread that prepares an image for sharing. It derives the composed share path from
 * the model's URL, its stored description and the current image type. If that file already exists,
 * it posts ApplyWallpaperRunnable to share it. Otherwise it crops the fragment's image into the
 * activity's previewBitmap and posts ShareMixRunnable, which mixes the bitmap and shares the
 * result through ShareMixCallback and ShareResultRunnable.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.download.WallpaperDownloadHelper;
import com.drarivo.wallpaper.logic.download.WallpaperPathManager;
import com.drarivo.wallpaper.logic.image.ShareImageComposer;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;
import com.drarivo.wallpaper.ui.grid.SingleFragment;
import com.garvinex.util.storage.StorageUtils;

class ImageLoadThread2 extends Thread {

    final WallpaperSetActivity activity;
    final ImageModel model;
    final SingleFragment fragment;
    final String path;

    ImageLoadThread2(WallpaperSetActivity activity, ImageModel model,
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
            String desc = ImageDescDao.getDescText(activity.getApplicationContext(), model);
            String wallpaperPath = WallpaperPathManager.getMixSharePathByType(
                    activity.getApplicationContext(), url, desc,
                    activity.wallpaperView.getCurrImageType());

            // When the file is missing, the crop runs here on the background thread and only the
            // mix runs from the posted runnable.
            if (!StorageUtils.isFile(wallpaperPath)) {
                activity.previewBitmap = ShareImageComposer.cropToWidth(
                        activity.getApplicationContext(),
                        fragment.initImageConfig(),
                        fragment.getTargetWidth());
                activity.handler.post(new ShareMixRunnable(this));
            } else {
                activity.handler.post(new ApplyWallpaperRunnable(this, wallpaperPath));
            }
        } catch (OutOfMemoryError er) {
            // On either failure the dialog is closed from this thread and nothing is posted, so no
            // share happens.
            er.printStackTrace();
            System.gc();
            System.runFinalization();
            activity.dismissDialog();
        } catch (Throwable e) {
            e.printStackTrace();
            activity.dismissDialog();
        }
    }
}

/*
 * Download callbacks for one image on the one-key change screen: once a file arrives and exists,
 * it is applied on a new thread.
 */
package com.drarivo.wallpaper.ui.activity;

import com.garvinex.util.storage.StorageUtils;
import com.drarivo.wallpaper.logic.request.CancelableResponseHandler;
import com.drarivo.wallpaper.logic.download.ThrottleGate;
import com.drarivo.wallpaper.logic.model.ImageModel;

import java.io.File;

class WallpaperDownloadHandler extends CancelableResponseHandler {

    final OneKeyChangeWallpaperActivity activity;
    final ImageModel model;

    WallpaperDownloadHandler(OneKeyChangeWallpaperActivity activity, ImageModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void load(String progress) {
        // Both load and download disable the shared ThrottleGate, so the gate ends up disabled
        // whether or not a file was applied.
        ThrottleGate.getInstance().setEnabled(false);
    }

    @Override
    public void download(String url, File file, boolean needZoom) {
        // A missing file skips the apply thread but still disables the gate below.
        if (StorageUtils.isFile(file.getAbsolutePath())) {
            new WallpaperApplyThread(this, file).start();
        }
        ThrottleGate.getInstance().setEnabled(false);
    }

    @Override
    public void clear() {
    }
}

/*
 * Receives the mixed wallpaper path requested by DownloadCallback2 and passes it, together with
 * the download url and the model's description text, to the activity's downloadImage.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.TextUtils;

import com.brixd.android.graphics.mix.layer.MixResultCallback;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;
import com.garvinex.util.log.Logger;
import com.garvinex.util.storage.StorageUtils;

import java.io.File;

class DownloadMixCallback implements MixResultCallback {

    final DownloadCallback2 parent;
    final File file;
    final String path;

    DownloadMixCallback(DownloadCallback2 parent, File file, String path) {
        this.parent = parent;
        this.file = file;
        this.path = path;
    }

    @Override
    public boolean shouldCrop() {
        // Download mixes are not cropped, unlike share mixes in ShareMixCallback.
        return false;
    }

    @Override
    public void onMixResult(String imagePath) {
        // Fallback order is the mixed result, then the downloaded file, then the fragment's own
        // image file. For example, an empty mix path with no downloaded file saves the fragment's
        // image.
        if (TextUtils.isEmpty(imagePath) || !StorageUtils.isFile(imagePath)) {
            if (file != null && StorageUtils.isFile(file.getAbsolutePath())) {
                imagePath = file.getAbsolutePath();
            } else {
                imagePath = parent.fragment.getImageFile().getAbsolutePath();
            }
        }
        Logger.error("download imagePath===" + imagePath);
        parent.activity.downloadImage(path, imagePath,
                ImageDescDao.getDescText(parent.activity.getApplicationContext(), parent.model));
    }
}

/*
 * Relays upload callbacks to the activity. Byte counts become a capped percentage. The response
 * override ends the upload and publishes the image info for filePath. The error override ends it
 * with a toast and hides progress.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.wallpager.R;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class UploadProgressHandler extends com.c.d.a_2 {
    final StartUploadRunnable uploadStarter;

    UploadProgressHandler(StartUploadRunnable startUploadRunnable) {
        this.uploadStarter = startUploadRunnable;
    }

    @Override
    public void a(long bytesWritten, long totalSize) {
        // For example, 512 of 2048 bytes gives 25. A totalSize of 0 with bytes written gives
        // infinity, which the cap below turns into 99.
        float prg = (bytesWritten * 1.0f / totalSize) * 100;
        Logger.error("updateProgress= prg=" + prg);
        // Stay below 100 until the image info has been submitted
        if (prg >= 100f) {
            prg = 99f;
        }
        uploadStarter.activity.updateUploadProgress(prg, bytesWritten, totalSize);
    }

    @Override
    public void a(com.c.d.e response) {
        // Both outcomes reset uploading and drop the task first, so a later cancelUpload does
        // nothing.
        uploadStarter.activity.uploading = false;
        uploadStarter.activity.clearUploadTask();
        Logger.error("putFile imageUrl= " + uploadStarter.filePath);

        uploadStarter.activity.submitImageInfo(uploadStarter.filePath);
    }

    @Override
    public void a(com.c.d.b ex) {
        uploadStarter.activity.uploading = false;
        uploadStarter.activity.clearUploadTask();
        ToastHelper.showToastResId(uploadStarter.activity.getApplicationContext(), R.string.fail_upload_image);
        uploadStarter.activity.hideProgress();
    }
}

/*
 * Starts the transfer on the activity's handler. It marks the activity as uploading, then passes
 * the token params, filePath, a File for activity.imageUri and an UploadProgressHandler to
 * com.c.c.a_2.a, and keeps the return value in uploadTask for cancelUpload.
 */
package com.drarivo.wallpaper.ui.activity;

import java.io.File;

class StartUploadRunnable implements Runnable {
    final BaseContributeActivity activity;
    final com.c.a.a_2 requestParams;
    final String filePath;

    StartUploadRunnable(BaseContributeActivity activity, com.c.a.a_2 params, String filePath) {
        this.activity = activity;
        this.requestParams = params;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        activity.uploading = true;
        activity.uploadTask = com.c.c.a_2.a(requestParams, filePath,
                new File(activity.imageUri), new com.c.d.d(), new UploadProgressHandler( this));
    }

}

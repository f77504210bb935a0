/*
 * Positive-button handler for the no-wifi confirmation dialog. It carries everything a download
 * needs. When pressed, it either checks a file already at the target path through
 * ExistingFileCheckThread or starts a fresh HTTP fetch through WallpaperDownloadHelper.fetchImage.
 */
package com.drarivo.wallpaper.logic.download;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.drarivo.wallpaper.logic.request.CancelableResponseHandler;
import com.garvinex.util.storage.StorageUtils;

import java.io.File;

final class ContinueDownloadListener implements DialogInterface.OnClickListener {
    final File file;
    final Context context;
    final String url;
    final Handler handler;
    final CancelableResponseHandler callback;
    /**
     * NotifyExistingFileRunnable reports this as the first callback argument in place of url. The
     * helper's confirmation dialog passes the url here as well.
     */
    final String title;
    final AsyncHttpClient client;

    ContinueDownloadListener(File file, Context context, String url, Handler handler, CancelableResponseHandler callback, String title, AsyncHttpClient client) {
        this.file = file;
        this.context = context;
        this.url = url;
        this.handler = handler;
        this.callback = callback;
        this.title = title;
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (StorageUtils.isFile(file.getAbsolutePath())) {
            new ExistingFileCheckThread(this).start();
        } else {
            WallpaperDownloadHelper.fetchImage(client, handler, context, url, file, callback);
        }

    }
}

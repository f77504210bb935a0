/*
 * Background check of a file already at the download path, started when no confirmation dialog is
 * needed. It passes url and file to FileDownloader.download. On true, the handler gets
 * NotifyDownloadedRunnable, which reports success; on false, it gets RetryDownloadRunnable, which
 * starts a new fetch. Fields are package-private so those runnables can read them.
 */
package com.drarivo.wallpaper.logic.download;

import android.content.Context;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.drarivo.wallpaper.logic.file.FileDownloader;
import com.drarivo.wallpaper.logic.request.CancelableResponseHandler;

import java.io.File;

final class WallpaperDownloadThread extends Thread {
    final Context context;
    final String url;
    final File file;
    final Handler handler;
    final CancelableResponseHandler callback;
    final AsyncHttpClient client;

    WallpaperDownloadThread(Context context, String url, File file, Handler handler, CancelableResponseHandler callback, AsyncHttpClient client) {
        super();
        this.context = context;
        this.url = url;
        this.file = file;
        this.handler = handler;
        this.callback = callback;
        this.client = client;
    }

    @Override
    public void run() {
        FileDownloader cache = new FileDownloader(context);
        if (cache.download(url, file)) {
            handler.post(new NotifyDownloadedRunnable(this));
        } else {
            handler.post(new RetryDownloadRunnable(this));
        }
    }
}

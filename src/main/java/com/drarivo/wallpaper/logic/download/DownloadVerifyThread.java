/*
 * Fallback download, run after the asynchronous fetch fails or its size check rejects the file. It
 * calls FileDownloader.downloadFile on this background thread, then posts the outcome to the
 * handler.
 */
package com.drarivo.wallpaper.logic.download;

import android.content.Context;
import android.os.Handler;

import com.drarivo.wallpaper.logic.file.FileDownloader;
import com.drarivo.wallpaper.logic.request.CancelableResponseHandler;
import com.garvinex.util.storage.StorageUtils;

import java.io.File;

final class DownloadVerifyThread extends Thread {
    final FileDownloader cache;
    final String url;
    final File file;
    final Handler handler;
    final CancelableResponseHandler callback;
    final Context context;

    DownloadVerifyThread(FileDownloader cache, String url, File file, Handler handler, CancelableResponseHandler callback, Context context) {
        super();
        this.cache = cache;
        this.url = url;
        this.file = file;
        this.handler = handler;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        boolean downloaded = cache.downloadFile(url, file);
        // Success needs both a true return and a file actually present at the path. Otherwise the
        // file is deleted on another thread and FailWarnNotifier is posted.
        if (downloaded && StorageUtils.isFile(file.getAbsolutePath())) {
            handler.post(new NotifyVerifiedRunnable(this));
        } else {
            WallpaperDownloadHelper.deleteFileAsync(file);
            handler.post(new FailWarnNotifier(this));
        }
    }
}

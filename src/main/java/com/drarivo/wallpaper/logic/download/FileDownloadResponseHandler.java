/*
 * Completion handler for the asynchronous GET started by WallpaperDownloadHelper.fetchImage, which
 * has the library write the body to the target file. Success reaches the callback only after
 * FileDownloader.verifyContentLength accepts the file. A failure or a rejected size hands the same
 * url and file to DownloadVerifyThread for another attempt.
 */
package com.drarivo.wallpaper.logic.download;

import android.content.Context;
import android.os.Handler;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.drarivo.wallpaper.logic.file.FileDownloader;
import com.drarivo.wallpaper.logic.request.CancelableResponseHandler;

import java.io.File;

import org.apache.http.Header;

final class FileDownloadResponseHandler extends FileAsyncHttpResponseHandler {
    final FileDownloader cache;
    final File file;
    final CancelableResponseHandler callback;
    final String url;
    final Handler handler;
    final Context context;

    FileDownloadResponseHandler(File targetFile, FileDownloader cache, File file, CancelableResponseHandler callback, String url, Handler handler, Context context) {
        super(targetFile);
        this.cache = cache;
        this.file = file;
        this.callback = callback;
        this.url = url;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        WallpaperDownloadHelper.startDownloadVerifyThread(cache, handler, context, url, this.file, callback);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        // Header names are matched exactly, so only the spelling Content-Length counts. If the
        // header repeats, the last parse wins. If it is absent or unparsable, the value stays 0
        // (or the previous value) before verification.
        int contentLength = 0;
        for (int i = 0; i < headers.length; i++) {
            Header header = headers[i];
            if ("Content-Length".equals(header.getName())) {
                try {
                    contentLength = Integer.parseInt(header.getValue());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        boolean verified = cache.verifyContentLength(contentLength, this.file);
        if (verified) {
            // Here file is the one the library passes to onSuccess, not the field.
            if (callback != null)
                callback.download(url, file, true);
        } else {
            WallpaperDownloadHelper.startDownloadVerifyThread(cache, handler, context, url, this.file, callback);
        }
    }
}

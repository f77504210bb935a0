/*
 * Sends a prepared JSON batch of logs through LogUploadRequest with a new AsyncHttpClient; it runs
 * on the splash handler after LogUploadThread builds it. It also keeps the matching record list so
 * the response handler can delete those records after a successful reply.
 */
package com.drarivo.wallpaper.ui.activity;

import com.loopj.android.http.AsyncHttpClient;
import com.drarivo.wallpaper.logic.request.LogUploadRequest;

import java.util.List;

class LogUploadRunnable implements Runnable {
    final LogUploadThread parent;
    final String json;
    /**
     * This is the same list the json was built from; LogClearThread later passes it to
     * LogDao.deleteLogs.
     */
    final List logs;

    LogUploadRunnable(LogUploadThread parent, String json, List logs) {
        this.parent = parent;
        this.json = json;
        this.logs = logs;
    }

    @Override
    public void run() {
        LogUploadRequest.uploadLog(parent.activity.getApplicationContext(), json, new AsyncHttpClient(), new LogUploadResponseHandler(this));
    }
}

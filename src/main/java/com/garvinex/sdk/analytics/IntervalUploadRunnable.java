/*
 * Runs on the main thread through the Handler and sends the merged stored-plus-new JSON with a new
 * AsyncHttpClient. It keeps the record list so a successful reply deletes exactly those records.
 */
package com.garvinex.sdk.analytics;

import com.loopj.android.http.AsyncHttpClient;
import com.garvinex.sdk.analytics.network.LogUploader;

import java.util.List;

class IntervalUploadRunnable implements Runnable{
    final IntervalUploadThread uploadThread;
    final String logJson;
     final List models;

    IntervalUploadRunnable(IntervalUploadThread uploadThread, String logJson, List models) {
        this.uploadThread = uploadThread;
        this.logJson = logJson;
        this.models = models;

    }

    @Override
    public void run() {
        // uploadThread.url holds the channel key that was passed to uploadIfDue.
        LogUploader.upload(uploadThread.context, uploadThread.url,logJson,new
                AsyncHttpClient(),new IntervalResponseHandler(this));
    }
}

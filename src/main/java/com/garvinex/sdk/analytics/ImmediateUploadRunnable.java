/*
 * Runs on the main thread through the Handler and sends the merged log JSON with a new
 * AsyncHttpClient. It keeps the record list so a successful reply deletes exactly those records.
 */
package com.garvinex.sdk.analytics;

import com.loopj.android.http.AsyncHttpClient;
import com.garvinex.sdk.analytics.network.LogUploader;

import java.util.List;

class ImmediateUploadRunnable implements Runnable {
    final ImmediateUploadThread uploadThread;
    final String logJson;
    final List models;

    ImmediateUploadRunnable(ImmediateUploadThread uploadThread, String logJson, List models) {

        this.uploadThread = uploadThread;
        this.logJson = logJson;
        this.models = models;

    }

    @Override
    public void run() {
        // uploadThread.url holds the channel key that was passed to uploadAll.
        LogUploader.upload(uploadThread.context, uploadThread.url, logJson, new
                AsyncHttpClient(), new ImmediateResponseHandler(this));
    }

}

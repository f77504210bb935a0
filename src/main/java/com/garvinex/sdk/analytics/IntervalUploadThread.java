/*
 * Decides on a worker thread whether a new log goes out now or is stored. When more than the post
 * delay has passed since the last post, it merges all stored records with the new log and posts
 * the upload to the handler's thread; otherwise it saves the log for a later batch.
 */
package com.garvinex.sdk.analytics;

import android.content.Context;
import android.os.Handler;

import com.garvinex.sdk.analytics.greendao.AnalysisModel;

import java.util.List;

final class IntervalUploadThread extends Thread {
    final Context context;
    final String logJson;
    final Handler handler;
    final String url;

    IntervalUploadThread(Context context, String newLogJson, Handler handler, String channelKey) {
        this.context = context;
        this.logJson = newLogJson;
        this.handler = handler;
        url = channelKey;
    }

    @Override
    public void run() {
        long lastPostDataTime = com.garvinex.sdk.analytics.storage.PostSettings.getLastPostDataTime(context);
        long currentTime = System.currentTimeMillis();
        // Strictly greater than: with a 30000 ms delay and a last post at 1000, a call at 31000
        // stores the log and one at 31001 uploads.
        if (currentTime - lastPostDataTime >
                com.garvinex.sdk.analytics.storage.PostSettings.getPostDataDelay(context)) {
            // The time is stamped before the request is made, so calls within the next delay store
            // their logs instead of starting another upload.
            com.garvinex.sdk.analytics.storage.PostSettings
                    .setLastPostDataTime(context, currentTime);
            List<AnalysisModel> models = com.garvinex.sdk.analytics.storage.DatabaseManager2.
                    getInstance(context).getAnalysisModels();
            // The new log is merged with the stored records rather than saved first.
            String json = com.garvinex.sdk.analytics.log.LogBuilder.mergeLogsWith(models, logJson);
            handler.post(new IntervalUploadRunnable(this,json, models));
        }else {
            com.garvinex.sdk.analytics.AnalyticsSender.saveLog(context, logJson);
        }


    }
}

/*
 * Worker thread that reads every stored analytics record, merges them into one JSON payload, and
 * posts the upload to the handler's thread together with the record list.
 */
package com.garvinex.sdk.analytics;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.garvinex.sdk.analytics.greendao.AnalysisModel;

import java.util.List;

final class ImmediateUploadThread extends Thread {
    final Context context;
    final Handler handler;
    final String url;

    ImmediateUploadThread(Context context, Handler handler, String channelKey) {
        this.context = context;
        this.handler = handler;
        url = channelKey;
    }

    @Override
    public void run() {
        List<AnalysisModel> models = com.garvinex.sdk.analytics.storage.DatabaseManager2.
                getInstance(context).getAnalysisModels();
        String json = com.garvinex.sdk.analytics.log.LogBuilder.mergeLogs(models);
        // With nothing to send, the post time stays unchanged and no request is made.
        if (!TextUtils.isEmpty(json)){
            // Stamping the post time here restarts the interval that IntervalUploadThread checks.
            com.garvinex.sdk.analytics.storage.PostSettings
                    .setLastPostDataTime(context, System.currentTimeMillis());
            handler.post(new ImmediateUploadRunnable(this,json, models));
        }


    }
}

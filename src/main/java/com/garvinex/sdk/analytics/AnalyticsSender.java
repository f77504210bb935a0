/*
 * Base of the tracker classes, with three ways to hand a log to a background thread: upload
 * everything stored, upload a new log if the post interval has passed, or store a log for later.
 */
package com.garvinex.sdk.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

abstract class AnalyticsSender {
    protected static void uploadAll(Context context, String channelKey) {
        // The Handler targets the main looper so the worker thread can post the HTTP request back
        // onto the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        new ImmediateUploadThread(context, handler, channelKey).start();
    }

    protected static void uploadIfDue(Context context, String channelKey,
                                      String newLogJson) {
        // A null or empty log is dropped without starting a thread.
        if (TextUtils.isEmpty(newLogJson)) {
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        new IntervalUploadThread(context, newLogJson, handler, channelKey
        ).start();
    }

    static void saveLog(Context context, String newLogJson){
        new SaveLogThread(newLogJson, context).start();
    }

}

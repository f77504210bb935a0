/*
 * Worker thread that stores one log JSON string as a new record, stamped with a time that is
 * strictly increasing across all threads.
 */
package com.garvinex.sdk.analytics;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

import com.garvinex.sdk.analytics.greendao.AnalysisModel;

final class SaveLogThread extends Thread {
    final String logJson;
    final Context context;

    private static final AtomicLong LAST_TIME = new AtomicLong();

    /**
     * Returns the current time, or last plus one if the clock has not moved past the last value
     * issued. For example, two calls in millisecond 5000 get 5000 and 5001. The compare-and-set
     * loop retries if another thread changed LAST_TIME in between.
     */
    private static long nextTime() {
        while (true) {
            long last = LAST_TIME.get();
            long next = Math.max(System.currentTimeMillis(), last + 1);
            if (LAST_TIME.compareAndSet(last, next)) {
                return next;
            }
        }
    }


    SaveLogThread(String newLogJson, Context context) {
        this.logJson = newLogJson;
        this.context = context;
    }

    @Override
    public void run() {
        AnalysisModel model = new AnalysisModel();
        model.setTime(nextTime());
        model.setLogJsonStr(logJson);
        com.garvinex.sdk.analytics.storage.DatabaseManager2.getInstance(context).saveModel(model);

    }
}

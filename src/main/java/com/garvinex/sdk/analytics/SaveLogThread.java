package com.garvinex.sdk.analytics;

import android.content.Context;

import com.garvinex.sdk.analytics.greendao.AnalysisModel;

/**
 * Stores one log with the current time for a later batch upload.
 */
final class SaveLogThread extends Thread {
    final String logJson;
    final Context context;


    SaveLogThread(String newLogJson, Context context) {
        this.logJson = newLogJson;
        this.context = context;
    }

    @Override
    public void run() {
        AnalysisModel model = new AnalysisModel();
        model.setTime(System.currentTimeMillis());
        model.setLogJsonStr(logJson);
        com.garvinex.sdk.analytics.storage.DatabaseManager2.getInstance(context).saveModel(model);

    }
}

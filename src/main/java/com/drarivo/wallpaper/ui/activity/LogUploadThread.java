/*
 * Reads all stored logs on a worker thread and serializes them into a JSON array. It then posts a
 * LogUploadRunnable carrying both the JSON and the original list to the splash handler, which
 * starts the network upload.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.TextUtils;

import com.drarivo.wallpaper.logic.model.LogDBModel;
import com.drarivo.wallpaper.logic.parser.LogJsonParser;
import com.drarivo.wallpaper.logic.storage.LogDao;

import java.util.List;

class LogUploadThread extends Thread {
    final SplashScreenActivity activity;

    LogUploadThread(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<LogDBModel> logs = LogDao.getAllLogs();

        // Nothing is posted when the list is null or empty, or when the built JSON string is
        // empty.
        if (logs != null && !logs.isEmpty()) {
            String jsonStr = LogJsonParser.buildLogJsonArray(logs);

            if (!TextUtils.isEmpty(jsonStr)) {
                activity.handler.post(new LogUploadRunnable(this, jsonStr, logs));
            }
        }
    }
}

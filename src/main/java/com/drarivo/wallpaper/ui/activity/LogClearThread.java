/*
 * Deletes, on a worker thread, the log records that were just uploaded. It takes the list held by
 * the LogUploadRunnable behind its LogUploadResponseHandler.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.storage.LogDao;

class LogClearThread extends Thread {
    final LogUploadResponseHandler parent;

    LogClearThread(LogUploadResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        LogDao.deleteLogs(parent.parent.logs);
    }
}

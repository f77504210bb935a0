/*
 * Background thread that, after a successful full upload, deletes the sent records, taking the
 * context and record list from the handler's upload task.
 */
package com.garvinex.sdk.analytics;

class DeleteLogsThread extends Thread {

    final ImmediateResponseHandler responseHandler;

    DeleteLogsThread(ImmediateResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void run() {
        com.garvinex.sdk.analytics.storage.DatabaseManager2.getInstance(responseHandler.uploadTask.uploadThread.context).
                deleteModels(responseHandler.uploadTask.models);
    }
}

/*
 * Background thread that, after a successful interval upload, deletes the stored records that were
 * merged into that request.
 */
package com.garvinex.sdk.analytics;

class DeleteSentLogsThread extends Thread{

    final IntervalResponseHandler responseHandler;

    DeleteSentLogsThread(IntervalResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void run() {
        com.garvinex.sdk.analytics.storage.DatabaseManager2.getInstance(responseHandler.uploadTask.uploadThread.context).deleteModels(responseHandler.uploadTask.models);
    }
}

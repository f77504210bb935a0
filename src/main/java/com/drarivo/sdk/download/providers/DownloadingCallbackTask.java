/*
 * Calls the downloading callback; it is posted only when that callback is non-null and the
 * matching row is pending or running.
 */
package com.drarivo.sdk.download.providers;

class DownloadingCallbackTask implements Runnable {

    final DownloadStatusChecker task;

    DownloadingCallbackTask(DownloadStatusChecker task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.downloadingCallback.onDownloadingCallback();
    }

}

/*
 * Runs the file-exist callback's downloaded hook; it is posted only when that callback is non-null
 * and asks for the hook.
 */
package com.drarivo.sdk.download.providers;

class DownloadedCallbackTask implements Runnable {

    final DownloadStatusChecker task;

    DownloadedCallbackTask(DownloadStatusChecker task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fileExistCallback.onDownloadedCallback();
    }

}

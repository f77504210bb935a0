/*
 * Runs the file-exist callback's warning hook, which is posted for every existing finished file
 * when that callback is set.
 */
package com.drarivo.sdk.download.providers;

class DownloadedWarnTask implements Runnable {

    final DownloadStatusChecker task;

    DownloadedWarnTask(DownloadStatusChecker task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fileExistCallback.onDownloadedWarnStr();
    }

}

/*
 * Posted for a matching row in the failed state (16): it restarts that existing download id
 * through the manager, then shows the download-begun toast.
 */
package com.drarivo.sdk.download.providers;

import com.download.res.Strings;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class RestartDownloadTask implements Runnable {

    final DownloadStatusChecker task;
    final long downloadId;

    RestartDownloadTask(DownloadStatusChecker task, long downloadId) {
        this.task = task;
        this.downloadId = downloadId;
    }

    @Override
    public void run() {
        task.manager.restartDownload(downloadId);
        ToastHelper.showToastResId(task.context, Strings.drarivo_sdk_downloaded_begin);
    }

}

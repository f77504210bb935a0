/*
 * DownloadStatusChecker posts this to its handler just before it enqueues a fresh request; it
 * shows the download-begun toast.
 */
package com.drarivo.sdk.download.providers;

import com.download.res.Strings;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class DownloadBeginToastTask implements Runnable {

    final DownloadStatusChecker task;

    DownloadBeginToastTask(DownloadStatusChecker task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastHelper.showToastResId(task.context, Strings.drarivo_sdk_downloaded_begin);
    }

}

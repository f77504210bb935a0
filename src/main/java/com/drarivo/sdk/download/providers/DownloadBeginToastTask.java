package com.drarivo.sdk.download.providers;

import com.download.res.Strings;
import com.drarivo.sdk.download.utils.ToastUtil;

class DownloadBeginToastTask implements Runnable {

    final DownloadStatusChecker task;

    DownloadBeginToastTask(DownloadStatusChecker task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.showToast(task.context, Strings.drarivo_sdk_downloaded_begin);
    }

}

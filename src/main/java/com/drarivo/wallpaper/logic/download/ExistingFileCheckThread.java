/*
 * Background step behind the dialog's continue button when the target file exists. It passes url
 * and file to FileDownloader.download, then posts either a success notice or a fresh fetch to the
 * listener's handler.
 */
package com.drarivo.wallpaper.logic.download;

import com.drarivo.wallpaper.logic.file.FileDownloader;

class ExistingFileCheckThread extends Thread {
    final ContinueDownloadListener parent;

    ExistingFileCheckThread(ContinueDownloadListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void run() {
        FileDownloader cache = new FileDownloader(parent.context);
        if (cache.download(parent.url, parent.file)) {
            parent.handler.post(new NotifyExistingFileRunnable(this));
        } else {
            parent.handler.post(new RetryAfterCheckRunnable(this));
        }
    }
}

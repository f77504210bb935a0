/*
 * Posted by ExistingFileCheckThread on success. Reports the listener's title, rather than its url,
 * together with its file, and skips a null callback.
 */
package com.drarivo.wallpaper.logic.download;

class NotifyExistingFileRunnable implements Runnable {
    final ExistingFileCheckThread download;

    NotifyExistingFileRunnable(ExistingFileCheckThread download) {
        this.download = download;
    }

    @Override
    public void run() {
        if (download.parent.callback != null)
            download.parent.callback.download(download.parent.title, download.parent.file, true);

    }
}

/*
 * Posted by ExistingFileCheckThread when FileDownloader.download returns false. Starts a new
 * asynchronous fetch with every value the continue listener captured.
 */
package com.drarivo.wallpaper.logic.download;

class RetryAfterCheckRunnable implements Runnable {
    final ExistingFileCheckThread download;

    RetryAfterCheckRunnable(ExistingFileCheckThread download) {
        this.download = download;
    }

    @Override
    public void run() {
        WallpaperDownloadHelper.fetchImage(download.parent.client, download.parent.handler, download.parent.context, download.parent.url, download.parent.file, download.parent.callback);
    }
}

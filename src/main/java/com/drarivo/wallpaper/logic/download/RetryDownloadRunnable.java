/*
 * Posted by WallpaperDownloadThread when FileDownloader.download returns false. Restarts the
 * download through fetchImage with the thread's own values.
 */
package com.drarivo.wallpaper.logic.download;

class RetryDownloadRunnable implements Runnable {
    final WallpaperDownloadThread download;

    RetryDownloadRunnable(WallpaperDownloadThread download) {
        this.download = download;
    }

    @Override
    public void run() {
        WallpaperDownloadHelper.fetchImage(download.client, download.handler, download.context, download.url, download.file, download.callback);
    }
}

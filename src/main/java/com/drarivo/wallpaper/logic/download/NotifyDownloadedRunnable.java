/*
 * Posted by WallpaperDownloadThread when FileDownloader.download returns true. Reports success
 * with the thread's url and file if a callback exists.
 */
package com.drarivo.wallpaper.logic.download;

class NotifyDownloadedRunnable implements Runnable {
    final WallpaperDownloadThread download;

    NotifyDownloadedRunnable(WallpaperDownloadThread download) {
        this.download = download;
    }

    @Override
    public void run() {
        if (download.callback != null)
            download.callback.download(download.url, download.file, true);
    }
}

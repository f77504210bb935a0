/*
 * Worker thread that applies a downloaded image as the desktop wallpaper, the lock screen
 * wallpaper or both, according to the paper-desktop-lock setting. It then records success. Any
 * exception sends the receiver to onAutoDataLoaded instead.
 */
package com.drarivo.wallpaper.ui.receiver;

import com.drarivo.wallpaper.logic.storage.AppSettings;

import java.io.File;

class WallpaperApplyThread extends Thread {

    final WallpaperDownloadCallback downloadCallback;
    final File file;

    WallpaperApplyThread(WallpaperDownloadCallback downloadCallback, File file) {
        this.downloadCallback = downloadCallback;
        this.file = file;
    }

    @Override
    public void run() {
        try {
            // Setting 0 means desktop and lock, 1 means desktop only, and any other value means
            // lock only; the widget update is sent only when the desktop wallpaper changes.
            if (AppSettings.getInstance(downloadCallback.context).getPaperDesktopLock() == 0) {
                downloadCallback.receiver.setWallpaperFromFile(downloadCallback.context, file);
                // notify is false here because setWallpaperFromFile has already called
                // onWallpaperSet, so the alarm reset runs once.
                downloadCallback.receiver.applyLockWallpaper(downloadCallback.context, file, false, downloadCallback.receiver.handler);
                downloadCallback.receiver.sendWidgetUpdate(downloadCallback.context, downloadCallback.model);
            } else if (AppSettings.getInstance(downloadCallback.context).getPaperDesktopLock() == 1) {
                downloadCallback.receiver.setWallpaperFromFile(downloadCallback.context, file);
                downloadCallback.receiver.sendWidgetUpdate(downloadCallback.context, downloadCallback.model);
            } else {
                // This branch passes notify true, so onWallpaperSet still runs when only the lock
                // screen changes.
                downloadCallback.receiver.applyLockWallpaper(downloadCallback.context, file, true, downloadCallback.receiver.handler);
            }

            // Reached only if no step above threw.
            downloadCallback.receiver.recordAutoChangeSuccess(downloadCallback.context, downloadCallback.model);
        } catch (Exception e) {
            e.printStackTrace();
            // Treated like a failed fetch, which lets the receiver schedule a retry.
            downloadCallback.receiver.onAutoDataLoaded(downloadCallback.context, downloadCallback.userInitiated);
        }
    }
}

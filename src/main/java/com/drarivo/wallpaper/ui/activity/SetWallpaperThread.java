/*
 * Applies a downloaded image off the caller's thread. The paperDesktopLock setting decides whether
 * it goes to the home screen, the lock screen or both. It then posts the success toast and records
 * the set count. On any Exception it prints the stack trace and posts the failure toast instead,
 * and the count is not recorded.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperSamsung;

import java.io.File;

class SetWallpaperThread extends Thread {

    final DownloadListener listener;
    final File file;
    final boolean isAlt;

    SetWallpaperThread(DownloadListener listener, File file, boolean isAlt){
        this.listener = listener;
        this.file = file;
        this.isAlt = isAlt;
    }
    @Override
    public void run() {
        try {
            File file1;
            // The downloaded file is used only when it is non-null and isAlt is true. Otherwise
            // the fragment's file that setWallpaper stored as file2 is used.
            if (file != null && isAlt) {
                file1 = file;
            } else {
                file1 = listener.file2;
            }
            // Setting 0 sets both screens and notifies the widgets. Setting 1 sets only the home
            // screen and notifies the widgets. Any other value sets only the lock screen, and the
            // widgets are not notified.
            if (AppSettings.getInstance(listener.activity.getApplicationContext()).getPaperDesktopLock() == 0) {
                listener.activity.setWallpaperImage(listener.activity.getApplicationContext(), file1);
                listener.activity.setLockWallpaper2(listener.activity.getApplicationContext(), file1);
                listener.activity.sendWidgetBroadcasts(listener.model);
            } else if (AppSettings.getInstance(listener.activity.getApplicationContext()).getPaperDesktopLock() == 1) {
                listener.activity.setWallpaperImage(listener.activity.getApplicationContext(), file1);
                listener.activity.sendWidgetBroadcasts(listener.model);
            } else {
                listener.activity.setLockWallpaper2(listener.activity.getApplicationContext(), file1);
            }
            // The success toast is skipped only when the setting is 2 and
            // LockWallpaperSamsung.isSamsung returns true.
            if (!(AppSettings.getInstance(listener.activity.getApplicationContext()).getPaperDesktopLock() == 2)||!LockWallpaperSamsung.isSamsung(listener.activity.getApplicationContext())) {
                listener.activity.handler.post(new SetWallpaperSuccRunnable(this));
            }
            // The count is recorded even when the toast was skipped.
            listener.activity.recordSetCountAndAlert();
        } catch (Exception e) {
            e.printStackTrace();
            listener.activity.handler.post(new SetWallpaperFailRunnable(this));
        }
    }
}

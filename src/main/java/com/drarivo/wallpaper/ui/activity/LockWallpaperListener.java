/*
 * Bridges a dismissable view to the main activity: starting it triggers the lock-wallpaper click
 * handler.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperSamsung;
import com.drarivo.wallpaper.ui.view.Dismissable;

class LockWallpaperListener implements Dismissable {
    final MainActivity activity;

    LockWallpaperListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.onLockWallpaperClick();
    }

    @Override
    public boolean canScroll() {
        // Scrolling is allowed only on a Samsung device whose stored desktop-lock setting is not
        // 1.
        return LockWallpaperSamsung.isSamsung(activity.getApplicationContext()) &&
                AppSettings.getInstance(activity.getApplicationContext()).getPaperDesktopLock() != 1;
    }
}

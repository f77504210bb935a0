/*
 * On a worker thread, checks through LockWallpaperMiui whether the device matches the system UI
 * that class tests for. If it does, it copies the system property "ro.miui.ui.version.name" into
 * AppSettings under the same key.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.TextUtils;

import com.drarivo.wallpaper.logic.download.PermissionSettingsHelper;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperMiui;

class MiuiCheckThread extends Thread {
    final SplashScreenActivity activity;

    MiuiCheckThread(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean isMIUI = LockWallpaperMiui.isMyMiUI(activity.getApplicationContext());

        if (isMIUI) {
            // The property is read only after the check passes. An empty result is not written, so
            // any value already stored under that key stays.
            final String miuiVersion = PermissionSettingsHelper.getSystemProperty("ro.miui.ui.version.name");

            if (!TextUtils.isEmpty(miuiVersion)) {
                AppSettings.getInstance(activity.getApplicationContext())
                        .putString("ro.miui.ui.version.name", miuiVersion);
            }
        }
    }
}

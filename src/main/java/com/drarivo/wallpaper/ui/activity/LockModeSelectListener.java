/*
 * Applies the lock-screen display choice made in the warning dialog. It flips which of the two
 * option boxes looks selected, stores the matching display method in AppSettings and then restarts
 * the app.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.DialogInterface;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperHuawei;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperSamsung;

class LockModeSelectListener implements DialogInterface.OnClickListener {
    final WallpaperDisplayActivity activity;
    final boolean selected;

    LockModeSelectListener(WallpaperDisplayActivity activity, boolean selected) {
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // true picks the default method and highlights scrollHorizontalBox; false picks the
        // alternate method and highlights verticalBox.
        if (this.selected) {
            this.activity.scrollHorizontalBox.setSelected(true);
            this.activity.verticalBox.setSelected(false);
            AppSettings.getInstance(this.activity.getApplicationContext()).setWallpaperDisplayMethodDefault();
        } else {
            this.activity.scrollHorizontalBox.setSelected(false);
            this.activity.verticalBox.setSelected(true);
            AppSettings.getInstance(this.activity.getApplicationContext()).setWallpaperDisplayMethodAlt();
            // The device flag is recomputed only on the alternate path. Choosing the default
            // leaves any earlier flag value untouched.
            if (LockWallpaperSamsung.isSamsung(this.activity.getApplicationContext()) || LockWallpaperHuawei.isHuawei(this.activity.getApplicationContext())) {
                Logger.error("isSamsung||isHUawei");
                AppSettings.getInstance(this.activity.getApplicationContext()).setSamungHuaweiSetting(true);
            } else {
                AppSettings.getInstance(this.activity.getApplicationContext()).setSamungHuaweiSetting(false);
            }
        }

        // Runs after the settings writes in both branches, so the choice is already stored when
        // the restart begins.
        this.activity.restartApp();
    }
}

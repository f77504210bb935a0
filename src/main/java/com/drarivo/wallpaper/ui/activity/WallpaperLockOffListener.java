/*
 * Shows the warning dialog with false, but only while AppSettings holds the default display
 * method. When the alternate method is already stored, the click does nothing.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

import com.drarivo.wallpaper.logic.storage.AppSettings;

class WallpaperLockOffListener implements View.OnClickListener {
    final WallpaperDisplayActivity activity;

    WallpaperLockOffListener(WallpaperDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppSettings.getInstance(this.activity.getApplicationContext()).isWallpaperDisplayMethodDefault()) {
            this.activity.showWarningDialog(false);
        }
    }
}

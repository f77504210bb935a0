/*
 * Task that resizes the MIUI setting activity's window to the full display width and height read
 * from the current display metrics.
 */
package com.drarivo.wallpaper.ui.activity;

import android.util.DisplayMetrics;

class MiuiWindowLayoutRunnable implements Runnable {
    final MiuiSettingActivity activity;

    MiuiWindowLayoutRunnable(MiuiSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        activity.getWindow().setLayout(dm.widthPixels, dm.heightPixels);
    }
}

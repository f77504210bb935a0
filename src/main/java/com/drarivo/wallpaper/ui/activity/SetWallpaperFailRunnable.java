/*
 * Posted by SetWallpaperThread when applying the wallpaper throws. It shows the setting-failed
 * toast, reaching the activity through the thread's DownloadListener.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class SetWallpaperFailRunnable implements Runnable {

    final SetWallpaperThread thread;

    SetWallpaperFailRunnable(SetWallpaperThread thread){
        this.thread = thread;
    }
    @Override
    public void run() {
        ToastHelper.showToast(thread.listener.activity.getApplicationContext(), thread.listener.activity.getResources().getString(R.string.setting_wallpaper_fail));
    }
}

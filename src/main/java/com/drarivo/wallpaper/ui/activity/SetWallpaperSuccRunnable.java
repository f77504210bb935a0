/*
 * Posted by SetWallpaperThread after the wallpaper is applied. It shows the success toast,
 * reaching the activity through the thread's DownloadListener.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class SetWallpaperSuccRunnable implements Runnable {

    final SetWallpaperThread thread;
    SetWallpaperSuccRunnable(SetWallpaperThread thread) {
        this.thread = thread;
    }
    @Override
    public void run() {
        ToastHelper.showToast(thread.listener.activity.getApplicationContext(), thread.listener.activity.getResources().getString(R.string.setting_wallpaper_succ));
    }
}

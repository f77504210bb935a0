/*
 * Posted by downloadImage when the file at cachePath does not exist. It shows the download-failed
 * toast using the activity's application context and string resources.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class DownloadFailRunnable implements Runnable {

    final WallpaperSetActivity activity;

    DownloadFailRunnable(WallpaperSetActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        ToastHelper.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.download_wallpaper_fail));
    }
}

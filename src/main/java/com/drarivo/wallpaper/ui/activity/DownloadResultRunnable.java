/*
 * Runs on the activity's handler after a save and turns the SaveStatus into a toast. No SD card
 * and failure give short toasts; an existing file and success give long ones. Any other status
 * shows nothing.
 */
package com.drarivo.wallpaper.ui.activity;

import android.widget.Toast;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.SaveStatus;
import com.drarivo.wallpaper.logic.image.StringUtil;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class DownloadResultRunnable implements Runnable {

    final DownloadCallback callback;
    final SaveStatus status;
    final String path;

    DownloadResultRunnable(DownloadCallback callback, SaveStatus status, String path){
        this.callback=callback;
        this.status = status;
        this.path = path;
    }
    @Override
    public void run() {
        switch (status) {
            case NO_SD_CARD:
                ToastHelper.showToast(callback.activity.getApplicationContext(), callback.activity.getResources().getString(R.string.download_wallpaper_no_sd_card));
                break;
            case EXIST:
                ToastHelper.showToastDuration(callback.activity.getApplicationContext(), callback.activity.getString(R.string.download_wallpaper_exist), Toast.LENGTH_LONG);
                break;

            case SUCC:
                // The path is converted with toHalfWidth and inserted into the success string
                // through format2, so the toast names the location. For example, a path handed
                // back by saveWallpaper becomes the argument of download_wallpaper_succ.
                String dir = StringUtil.toHalfWidth(path);
                String succText = StringUtil.format2(callback.activity.getString(R.string.download_wallpaper_succ), dir);
                ToastHelper.showToastDuration(callback.activity.getApplicationContext(), succText, Toast.LENGTH_LONG);
                break;
            case FAIL:
                ToastHelper.showToast(callback.activity.getApplicationContext(), callback.activity.getResources().getString(R.string.download_wallpaper_fail));
                break;

        }
    }
}

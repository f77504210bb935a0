/*
 * Runnable that opens MiuiSettingActivity with extra "type" set to 1; PermissionSettingsHelper
 * posts it 500 ms after starting a permission screen.
 */
package com.drarivo.wallpaper.logic.download;

import android.content.Context;
import android.content.Intent;

import com.drarivo.wallpaper.ui.activity.MiuiSettingActivity;

final class MiuiPermissionSettingStarter implements Runnable {
    final Context activity;

    MiuiPermissionSettingStarter(Context activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent i = new Intent(activity, MiuiSettingActivity.class);
        i.putExtra("type", 1);
        // NEW_TASK is needed because the stored Context may not be an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }
}

/*
 * Deferred task that broadcasts the app's alarm action, the package name joined with the
 * receiver's key, carrying the next-alarm extra as false.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;
import android.content.Intent;
import com.garvinex.util.market.AppInfo;

class ScreenOnWallpaperExtraRunnable implements Runnable {

    final Context context;
    final ScreenOnReceiver receiver;

    ScreenOnWallpaperExtraRunnable(ScreenOnReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        Intent alarmIntent =  new Intent(AppInfo.getPackageName(context) + AlarmManagerReceiver.alarmIntentKey);
        // The false flag is the only difference from the plain runnable.
        alarmIntent.putExtra(AlarmManagerReceiver.nextAlarmKey, false);
        context.sendBroadcast(alarmIntent);
    }

}

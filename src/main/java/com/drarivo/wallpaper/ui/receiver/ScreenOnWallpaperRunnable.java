/*
 * Deferred task that broadcasts the app's alarm action, built from the package name and the
 * receiver's key, with no extras attached.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;
import android.content.Intent;
import com.garvinex.util.market.AppInfo;

class ScreenOnWallpaperRunnable implements Runnable {

    final Context context;
    final ScreenOnReceiver receiver;

    ScreenOnWallpaperRunnable(ScreenOnReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        context.sendBroadcast(new Intent(AppInfo.getPackageName(context) + AlarmManagerReceiver.alarmIntentKey));
    }

}

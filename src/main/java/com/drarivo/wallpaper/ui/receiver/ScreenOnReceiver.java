/*
 * Reacts to the screen turning on by posting, five seconds later, a runnable that sends the
 * wallpaper alarm broadcast. The variant depends on whether the stored daily alarm time has
 * passed, and a stored screen-on timestamp limits this to once per ten minutes.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import com.drarivo.wallpaper.logic.storage.AppSettings;

public class ScreenOnReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            Handler handler = new Handler();
            if (action.equals(Intent.ACTION_SCREEN_ON)) {
                long now = System.currentTimeMillis();
                long setAlarmTime = AppSettings.getInstance(context).getEveryDayAlarmTime();
                int updateRunCount = AppSettings.getInstance(context).getEveryDayUpdateRunCount();
                // Past the alarm time the plain broadcast is queued; before it, the extra one is
                // queued only while the run count is positive.
                if (now > setAlarmTime) {
                    if (now - AppSettings.getInstance(context).getEveryDayScreenOnDate() >= 10 * 60 * 1000) {
                        // Stamped before posting, so screen-ons in the next 600000 ms queue
                        // nothing.
                        AppSettings.getInstance(context).setEveryDayScreenOnDate(now);
                        handler.postDelayed(new ScreenOnWallpaperRunnable(ScreenOnReceiver.this, context), 5000);
                    }
                } else {
                    if (updateRunCount > 0 && now - AppSettings.getInstance(context).getEveryDayScreenOnDate() >= 10 * 60 * 1000) {
                        AppSettings.getInstance(context).setEveryDayScreenOnDate(now);
                        handler.postDelayed(new ScreenOnWallpaperExtraRunnable(ScreenOnReceiver.this, context), 5000);
                    }
                }
            }
        }
    }

}

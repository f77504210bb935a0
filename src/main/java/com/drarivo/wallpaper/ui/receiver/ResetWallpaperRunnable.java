/*
 * Runs on the receiver's handler after a wallpaper has been set. It clears the same-day retry
 * count and schedules tomorrow's alarm, so a success ends the retry sequence that
 * AutoChangeRunnable drives.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;

import com.drarivo.wallpaper.logic.download.DailyAlarmScheduler;
import com.drarivo.wallpaper.logic.storage.AppSettings;

class ResetWallpaperRunnable implements Runnable {

    final WallpaperReceiverBase receiver;
    final Context context;

    ResetWallpaperRunnable(WallpaperReceiverBase receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        AppSettings.getInstance(context).setEveryDayUpdateRunCount(0);

        // The scheduler is created on first use and then kept on the receiver for later runnables.
        if (receiver.wallpaperChanger == null) {
            receiver.wallpaperChanger = new DailyAlarmScheduler(context);
        }
        receiver.wallpaperChanger.scheduleTomorrowAlarm();
    }
}

/*
 * Reschedules the daily wallpaper alarm after a failed auto-change cycle. It uses a run count kept
 * in AppSettings to allow up to ten same-day retries before giving up until tomorrow. It creates
 * the receiver's DailyAlarmScheduler on first use.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;

import com.drarivo.wallpaper.logic.download.DailyAlarmScheduler;
import com.drarivo.wallpaper.logic.image.NumberUtil;
import com.drarivo.wallpaper.logic.storage.AppSettings;

class AutoChangeRunnable implements Runnable {

    final AlarmReceiverBase receiver;
    final Context context;

    AutoChangeRunnable(AlarmReceiverBase receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        int everyDayUpdateRunCount = AppSettings.getInstance(context).getEveryDayUpdateRunCount();
        // Example: with the count at 9, a retry is scheduled and 10 is stored; on the next failure
        // the count is 10, so tomorrow's alarm is set and the count goes back to 0. A successful
        // wallpaper change also resets it through ResetWallpaperRunnable.
        if (everyDayUpdateRunCount >= 10) {
            if (receiver.wallpaperChanger == null) {
                receiver.wallpaperChanger = new DailyAlarmScheduler(context);
            }
            receiver.wallpaperChanger.scheduleTomorrowAlarm();
            AppSettings.getInstance(context).setEveryDayUpdateRunCount(0);
        } else {
            if (receiver.wallpaperChanger == null) {
                receiver.wallpaperChanger = new DailyAlarmScheduler(context);
            }
            // The hour-like argument comes from NumberUtil.jitterDouble of the current count and
            // the minute-like one from NumberUtil.randomBelowSixty.
            receiver.wallpaperChanger.scheduleAlarmAt(NumberUtil.jitterDouble(everyDayUpdateRunCount),
                    NumberUtil.randomBelowSixty());

            AppSettings.getInstance(context).setEveryDayUpdateRunCount(everyDayUpdateRunCount + 1);
        }
    }
}

/*
 * Arms one wake-up alarm through AlarmManager for a GMT+8 time of day, and records in AppSettings
 * whether daily updates are on and when the alarm is due. Each scheduling method sets the flag,
 * computes a trigger instant, stores it, and hands AlarmManager a broadcast PendingIntent built
 * the same way every time. A new alarm therefore replaces the earlier one, and cancelAlarm can
 * find it. resetAlarm re-arms from the stored instant, and only while the flag is on.
 */
package com.drarivo.wallpaper.logic.download;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.drarivo.wallpaper.logic.image.DateUtil;
import com.drarivo.wallpaper.logic.image.NumberUtil;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.ui.receiver.AlarmManagerReceiver;
import com.garvinex.util.market.AppInfo;
import com.garvinex.util.log.Logger;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Schedules the daily wallpaper-change alarm, which AlarmManagerReceiver receives.
 */
public class DailyAlarmScheduler {
    /**
     * Holds the application context, so keeping this scheduler does not retain an Activity.
     */
    private Context context;

    public DailyAlarmScheduler(Context context) {
        if (context instanceof Application) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * The action is the package name followed by AlarmManagerReceiver.alarmIntentKey, with request
     * code 0. Every call yields an equal intent, so FLAG_UPDATE_CURRENT reuses one PendingIntent.
     * AlarmManager.set treats it as the same alarm, and cancel matches it.
     */
    private PendingIntent createPendingIntent() {
        Intent intent = new Intent(AppInfo.getPackageName(context) + AlarmManagerReceiver.alarmIntentKey);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Picks a random hour and minute and arms their next occurrence after now. For example, if
     * NumberUtil returns 2 and 30 while it is 10:00 in GMT+8, today's 02:30 has passed, so the day
     * is advanced to tomorrow 02:30; at 01:00 it would stay today.
     */
    public void scheduleNextAlarm() {
        int hour = NumberUtil.randomBelowFour();
        int minute = NumberUtil.randomBelowSixty();
        // The flag is stored before the try block. It stays on even when scheduling below throws
        // and the Throwable is dropped.
        AppSettings.getInstance(context).setEveryDayUpdate(true);
        try {
            long now = System.currentTimeMillis();

            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            calendar.setTimeInMillis(System.currentTimeMillis());
            // The calendar is in GMT+8 before the current instant is loaded, so the date, hour and
            // minute below are GMT+8 wall-clock values, whatever the device's own zone.
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            long alarmTime = calendar.getTimeInMillis();
            // Only a trigger strictly earlier than now rolls forward one calendar day in GMT+8.
            if (now > alarmTime) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                alarmTime = calendar.getTimeInMillis();
            }
            // The stored instant is what resetAlarm later re-arms from.
            AppSettings.getInstance(context).setEveryDayAlarmTime(alarmTime);
            DebugTraceLogger.logSetAlarm(context, alarmTime);
            Logger.error("", "set next alarm=" + DateUtil.formatDateMinute(alarmTime));
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, createPendingIntent());
        } catch (Throwable t) {
        }
    }

    /**
     * Arms the given GMT+8 hour and minute on the current GMT+8 date with no roll-over. A time
     * already gone today gives a past trigger, which AlarmManager delivers at once.
     */
    public void scheduleAlarmAt(int hour, int minute) {
        AppSettings.getInstance(context).setEveryDayUpdate(true);
        try {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            long alarmTime = calendar.getTimeInMillis();
            AppSettings.getInstance(context).setEveryDayAlarmTime(alarmTime);
            DebugTraceLogger.logSetAlarm(context, alarmTime);
            Logger.error("", "set next alarm=" + DateUtil.formatDateMinute(alarmTime));
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, createPendingIntent());
        } catch (Throwable t) {
        }
    }

    /**
     * Like scheduleNextAlarm but always one day ahead: a random time of today in GMT+8 is advanced
     * by one day, whether or not it is still to come.
     */
    public void scheduleTomorrowAlarm() {
        int hour = NumberUtil.randomBelowFour();
        int minute = NumberUtil.randomBelowSixty();
        AppSettings.getInstance(context).setEveryDayUpdate(true);
        try {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            long alarmTime = calendar.getTimeInMillis();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            alarmTime = calendar.getTimeInMillis();

            AppSettings.getInstance(context).setEveryDayAlarmTime(alarmTime);
            DebugTraceLogger.logSetAlarm(context, alarmTime);
            Logger.error("", "set next alarm=" + DateUtil.formatDateMinute(alarmTime));
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, createPendingIntent());
        } catch (Throwable t) {
        }
    }

    /**
     * Turns the flag off before cancelling, so a later resetAlarm does nothing. The stored alarm
     * time is left untouched.
     */
    public void cancelAlarm() {
        AppSettings.getInstance(context).setEveryDayUpdate(false);
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Logger.error("", "alarmTime cancel=" + AppSettings.getInstance(context).isEveryDayUpdate());
            alarmManager.cancel(createPendingIntent());
        } catch (Throwable t) {
        }
    }

    /**
     * Re-arms the stored instant unchanged while daily updates are on. If that instant has already
     * passed, AlarmManager fires the alarm immediately.
     */
    public void resetAlarm() {
        if (AppSettings.getInstance(context).isEveryDayUpdate()) {
            try {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                long alarmTime = AppSettings.getInstance(context).getEveryDayAlarmTime();
                Logger.error("", "alarmTime reset=" + DateUtil.formatDateMinute(alarmTime));
                alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, createPendingIntent());
            } catch (Throwable t) {
            }
        }
    }

}

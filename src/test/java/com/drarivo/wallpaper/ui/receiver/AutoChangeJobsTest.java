package com.drarivo.wallpaper.ui.receiver;

import static com.drarivo.wallpaper.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.download.DailyAlarmScheduler;
import com.drarivo.wallpaper.logic.storage.AppSettings;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * H1: the daily alarm, or a screen-on after its time, reaches AlarmManagerReceiver, which fetches
 * today's wallpaper, sets it and schedules tomorrow.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoChangeJobsTest {

    private Application app;
    private ShadowAlarmManager alarms;

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Days since the epoch in GMT+8, the zone of the alarm times. */
    static long dayInChina(long millis) {
        return (millis + 8 * 3600 * 1000L) / (24 * 3600 * 1000L);
    }

    @Test
    public void dailyAlarmSetsTodaysWallpaperAndSchedulesTomorrow() throws Exception {
        new DailyAlarmScheduler(app).scheduleNextAlarm();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);

        alarm.operation.send();

        WallpaperManager wm = WallpaperManager.getInstance(app);
        waitUntil("the wallpaper and tomorrow's alarm",
                () -> shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM) != null
                        && alarms.peekNextScheduledAlarm() != null);
        long next = alarms.peekNextScheduledAlarm().triggerAtTime;
        assertEquals(next, AppSettings.getInstance(app).getEveryDayAlarmTime());
        assertEquals(dayInChina(System.currentTimeMillis()) + 1, dayInChina(next));
    }
}

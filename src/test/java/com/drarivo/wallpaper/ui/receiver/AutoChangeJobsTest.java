/*
 * Drives the daily wallpaper change end to end with Robolectric's alarm, network, wallpaper and
 * broadcast shadows. A test sets the alarm time or schedules it, fires the PendingIntent or sends
 * screen-on broadcasts, then waits for a new wallpaper bitmap and the next alarm
 * AlarmManagerReceiver sets. Wi-Fi is the default; Wi-Fi-only tests switch to mobile so runs fail
 * and retries get scheduled. Days are compared in GMT+8 through dayInChina, and
 * getNextScheduledAlarm removes what it returns while peekNextScheduledAlarm keeps it, so later
 * peeks see only newly set alarms.
 */
package com.drarivo.wallpaper.ui.receiver;

import static com.drarivo.wallpaper.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.brixd.wallpaper.ui.service.WallpaperAlarmService;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.logic.download.DailyAlarmScheduler;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.logic.storage.AppSettings;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The daily alarm, or a screen-on after its time, reaches AlarmManagerReceiver, which fetches
 * today's wallpaper, sets it and schedules tomorrow.
 */
public class AutoChangeJobsTest extends AppTestBase {

    private Application app;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Connected Wi-Fi is set before each test so a run can fetch unless the test switches to
        // mobile.
        network(ConnectivityManager.TYPE_WIFI);
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Days since the epoch in GMT+8, the zone of the alarm times. */
    static long dayInChina(long millis) {
        // Adding eight hours before the integer division moves the day boundary to midnight GMT+8;
        // 16:00 UTC on day 0 is 57600000 ms, plus eight hours is exactly one day, so it counts as
        // day 1.
        return (millis + 8 * 3600 * 1000L) / (24 * 3600 * 1000L);
    }

    @Test
    public void dailyAlarmSetsTodaysWallpaperAndSchedulesTomorrow() throws Exception {
        new DailyAlarmScheduler(app).scheduleNextAlarm();
        // Taking this alarm off the list means the later peek sees only the alarm the run sets.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        WallpaperManager wm = WallpaperManager.getInstance(app);
        // The bitmap is kept so the wait below can treat a different object as a new wallpaper.
        Bitmap before = shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM);

        alarm.operation.send();

        waitUntil("a new wallpaper and tomorrow's alarm",
                () -> shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM) != before
                        && alarms.peekNextScheduledAlarm() != null);
        long next = alarms.peekNextScheduledAlarm().triggerAtTime;
        assertEquals(next, AppSettings.getInstance(app).getEveryDayAlarmTime());
        assertEquals(dayInChina(System.currentTimeMillis()) + 1, dayInChina(next));
        // The date widgets are told of the new wallpaper.
        waitUntil("the widget update", () -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> (app.getPackageName() + "_appwidget_DateDescAppWidgetProvider").equals(i.getAction())
                        && i.getIntExtra("appwidget_auto_handle", 0) == 1));
    }

    /** The alarm times are China's wall-clock times, also on a phone whose date is another. */
    @Test
    public void alarmTimesKeepChinaTimeInAZoneWithAnotherDate() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        // Twelve hours behind UTC the date is a day behind China's until 20:00 there; from then on,
        // six hours ahead of China it is a day ahead.
        TimeZone.setDefault(TimeZone.getTimeZone((now / (3600 * 1000L) + 8) % 24 < 20 ? "GMT-12:00" : "GMT+14:00"));
        // The zone is restored in finally so later tests keep the default even when an assertion
        // fails. At 10:00 UTC, for example, the China hour is 18, below 20, so GMT-12:00 is
        // chosen, where it is 22:00 of the day before.
        try {
            network(ConnectivityManager.TYPE_MOBILE);
            // Mobile data with Wi-Fi-only on makes the fired run fail at once, so the next alarm
            // seen is a retry rather than tomorrow's.
            AppSettings.getInstance(app).setEveryDayOnlyWifi(true);
            new DailyAlarmScheduler(app).scheduleNextAlarm();
            long next = alarms.peekNextScheduledAlarm().triggerAtTime;
            // Whatever the phone's zone, the first alarm falls within the next 24 hours.
            assertTrue(next > now && next - now <= 24 * 3600 * 1000L);

            alarms.getNextScheduledAlarm().operation.send();
            waitUntil("the retry alarm", () -> alarms.peekNextScheduledAlarm() != null);
            // The retry stays on the China date of now, not on the phone's date.
            assertEquals(dayInChina(now), dayInChina(alarms.peekNextScheduledAlarm().triggerAtTime));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** A day without a picture, or a refused answer, still sets the next alarm. */
    @Test
    public void anEmptyOrRefusedAnswerStillSetsTheNextAlarm() {
        ImageModelList empty = new ImageModelList();
        empty.setList(new ArrayList<>());
        // An answer whose list is empty is handed straight to onSuccess; the test expects an alarm
        // to be set anyway.
        new AutoChangeResponseHandler(new AlarmManagerReceiver(), app, true).onSuccess(200, null, "", empty);
        shadowOf(Looper.getMainLooper()).idle();
        // Because getNextScheduledAlarm removes the alarm, the second check sees only the one the
        // refused answer sets.
        assertNotNull(alarms.getNextScheduledAlarm());

        ImageModelList refused = new ImageModelList();
        refused.setResult(false);
        new AutoChangeResponseHandler(new AlarmManagerReceiver(), app, true).onSuccess(200, null, "", refused);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void screenOnAfterTheAlarmTimeChangesTheWallpaper() {
        AppSettings.getInstance(app).setEveryDayAlarmTime(System.currentTimeMillis() - 3600 * 1000L);
        // An alarm time an hour past and a screen-on date of 0 place the coming screen-on after
        // the alarm time.
        AppSettings.getInstance(app).setEveryDayScreenOnDate(0);
        // The service is started directly so its screen-on listening is in place before the
        // broadcast.
        Robolectric.buildService(WallpaperAlarmService.class).create().startCommand(0, 1);
        WallpaperManager wm = WallpaperManager.getInstance(app);
        Bitmap before = shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Five seconds of main-looper time let any work the screen-on posts with a delay run
        // before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        waitUntil("a new wallpaper", () -> shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM) != before);
    }

    @Test
    public void wifiOnlyWithoutWifiFailsAtOnceAndRetriesLaterTheSameDay() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        AppSettings.getInstance(app).setEveryDayOnlyWifi(true);
        new DailyAlarmScheduler(app).scheduleNextAlarm();
        long now = System.currentTimeMillis();
        WallpaperManager wm = WallpaperManager.getInstance(app);
        Bitmap before = shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM);

        alarms.getNextScheduledAlarm().operation.send();
        waitUntil("the retry alarm", () -> alarms.peekNextScheduledAlarm() != null);

        // The first retry comes at 04:xx or 05:xx (GMT+8) of the same day; the run is counted.
        long retry = alarms.peekNextScheduledAlarm().triggerAtTime;
        assertEquals(dayInChina(now), dayInChina(retry));
        // The hour is taken in GMT+8 the same way as the day; a retry at 21:30 UTC becomes 05:30
        // there, hour 5.
        long hour = (retry + 8 * 3600 * 1000L) / (3600 * 1000L) % 24;
        assertTrue("hour " + hour, hour == 4 || hour == 5);
        assertEquals(1, AppSettings.getInstance(app).getEveryDayUpdateRunCount());
        assertSame(before, shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // After ten failed runs the next try is tomorrow and the count starts again.
        AppSettings.getInstance(app).setEveryDayUpdateRunCount(10);
        // With the count already at 10, this failed run gives up for the day.
        alarms.getNextScheduledAlarm().operation.send();
        waitUntil("tomorrow's alarm", () -> alarms.peekNextScheduledAlarm() != null);
        assertEquals(dayInChina(now) + 1, dayInChina(alarms.peekNextScheduledAlarm().triggerAtTime));
        assertEquals(0, AppSettings.getInstance(app).getEveryDayUpdateRunCount());

        // A screen-on run before the alarm time (is_next_alarm false) sets no alarm when it fails.
        alarms.getNextScheduledAlarm();
        // Tomorrow's alarm was taken off the list just before, so the final peek sees only what
        // this run sets. The action is the one the screen-on path broadcasts.
        Intent extra = new Intent(app.getPackageName() + AlarmManagerReceiver.alarmIntentKey);
        extra.putExtra(AlarmManagerReceiver.nextAlarmKey, false);
        app.sendBroadcast(extra);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void screenOnAsksForAChangeAtMostOnceInTenMinutes() {
        AppSettings settings = AppSettings.getInstance(app);
        // Wi-Fi-only without Wi-Fi keeps the requested runs from fetching anything.
        network(ConnectivityManager.TYPE_MOBILE);
        Robolectric.buildService(WallpaperAlarmService.class).create().startCommand(0, 1);
        String action = app.getPackageName() + AlarmManagerReceiver.alarmIntentKey;

        // Past the alarm time: one plain request, however often the screen turns on.
        settings.setEveryDayAlarmTime(System.currentTimeMillis() - 1000);
        settings.setEveryDayScreenOnDate(0);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, countBroadcasts(action));
        Intent request = lastBroadcast(action);
        // A request past the alarm time carries no nextAlarmKey at all.
        assertFalse(request.hasExtra(AlarmManagerReceiver.nextAlarmKey));

        // Ten minutes on, before the next alarm time and with failed runs behind: an extra run.
        settings.setEveryDayAlarmTime(System.currentTimeMillis() + 3600 * 1000L);
        // A screen-on date exactly ten minutes back puts this screen-on at the edge of the
        // ten-minute limit, and it is still allowed.
        settings.setEveryDayScreenOnDate(System.currentTimeMillis() - 10 * 60 * 1000L);
        settings.setEveryDayUpdateRunCount(2);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, countBroadcasts(action));
        // The extra run carries nextAlarmKey false, read with a true default so a missing extra
        // would fail.
        assertFalse(lastBroadcast(action).getBooleanExtra(AlarmManagerReceiver.nextAlarmKey, true));

        // Before the alarm time with no failed run: nothing.
        settings.setEveryDayScreenOnDate(0);
        // With no failed run and the alarm time still ahead, the count must stay at two.
        settings.setEveryDayUpdateRunCount(0);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, countBroadcasts(action));
    }

    private long countBroadcasts(String action) {
        // The broadcast list holds every intent sent since the test began, so counts cover the
        // whole test.
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).count();
    }

    private Intent lastBroadcast(String action) {
        // Scanning from the end finds the newest intent with the action; null when none was sent.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }
}

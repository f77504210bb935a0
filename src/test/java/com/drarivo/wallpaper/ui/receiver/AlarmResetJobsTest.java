/*
 * Checks the paths that bring WallpaperAlarmService back. A boot broadcast starts it, and once the
 * test runs its start command the saved alarm time is scheduled unchanged and a screen-on receiver
 * is registered. A package update and the crash handler start it with EXTRA_BY_CHECK set, and with
 * the daily change off, boot and user-present start nothing.
 */
package com.drarivo.wallpaper.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brixd.wallpaper.ui.service.WallpaperAlarmService;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.logic.storage.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * After a boot, a package update or a crash, the alarm service starts again while the daily
 * change is on, and sets the saved alarm again.
 */
public class AlarmResetJobsTest extends AppTestBase {

    private Application app;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void bootStartsTheAlarmServiceWhichSetsTheSavedAlarm() {
        // Five hours ahead puts the saved time in the future, so it can be matched exactly against
        // the scheduled trigger.
        long saved = System.currentTimeMillis() + 5 * 3600 * 1000L;
        AppSettings.getInstance(app).setEveryDayUpdate(true);
        AppSettings.getInstance(app).setEveryDayAlarmTime(saved);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        // Robolectric records a started service without running it, so the test builds the service
        // from the captured intent and runs its start command.
        Robolectric.buildService(WallpaperAlarmService.class, started).create().startCommand(0, 1);

        assertEquals(saved, alarms.getNextScheduledAlarm().triggerAtTime);
        // The service listens for the screen turning on.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.getBroadcastReceiver() instanceof ScreenOnReceiver));
    }

    @Test
    public void packageUpdateAndCrashRestartTheServiceOnlyWhileTheDailyChangeIsOn() {
        AppSettings.getInstance(app).setEveryDayUpdate(true);
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService also takes the intent off the queue, so each check sees only the
        // start caused by the step before it.
        assertTrue(shadowOf(app).getNextStartedService().getBooleanExtra(WallpaperAlarmService.EXTRA_BY_CHECK, false));

        // The application installs the crash handler.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("test"));
        assertTrue(shadowOf(app).getNextStartedService().getBooleanExtra(WallpaperAlarmService.EXTRA_BY_CHECK, false));

        AppSettings.getInstance(app).setEveryDayUpdate(false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        // With the queue emptied by the checks above, null shows that neither broadcast started
        // the service.
        assertNull(shadowOf(app).getNextStartedService());
    }
}

/*
 * Calls DaemonManager's start and restart helpers and watches the alarm service through the shadow
 * application's records of started and stopped services. The service is built from the recorded
 * start intent with a ServiceController. Its create and start therefore run here, and its destroy
 * runs only when the test calls it. The checks are that the screen receiver is registered and no
 * alarm is scheduled, then that the service is stopped and the receiver removed.
 */
package com.drarivo.wallpaper.logic.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.brixd.wallpaper.ui.service.WallpaperAlarmService;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.ui.receiver.ScreenOnReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The keep-alive helpers the daily-change switch calls: turning it on starts the alarm
 * service without a check, turning it off stops the service and looks for the daemon to kill.
 */
public class KeepAliveJobsTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void switchOnStartsTheAlarmServiceAndSwitchOffStopsIt() throws Exception {
        DaemonManager.startAlarmServiceDisabled(app);
        // Takes the start intent recorded by the helper; it must name the alarm service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WallpaperAlarmService.class.getName(), started.getComponent().getClassName());
        // The default of true means a missing extra fails too, so the helper must put false
        // explicitly.
        assertFalse(started.getBooleanExtra(WallpaperAlarmService.EXTRA_BY_CHECK, true));
        // startCommand with flags 0 and start id 1 runs the service as the recorded start would.
        ServiceController<WallpaperAlarmService> service =
                Robolectric.buildService(WallpaperAlarmService.class, started).create().startCommand(0, 1);
        // Without the check it only listens for the screen; the switch sets the alarm itself.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.getBroadcastReceiver() instanceof ScreenOnReceiver));
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());

        DaemonManager.restartDaemon(app);
        // restartDaemon must stop the service, which shows up as a recorded stop intent naming it.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(WallpaperAlarmService.class.getName(), stopped.getComponent().getClassName());
        // Recording the stop does not run the service's teardown, so the controller destroys it;
        // the test then checks the screen receiver was unregistered with it.
        service.destroy();
        assertFalse(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.getBroadcastReceiver() instanceof ScreenOnReceiver));
    }
}

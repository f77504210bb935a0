/*
 * Runs as a sticky started service. Every start registers one screen-on receiver if none is held
 * yet. A start flagged with EXTRA_BY_CHECK also asks DaemonManager to start its daemon if allowed.
 * Destroying the service unregisters the receiver.
 */
package com.brixd.wallpaper.ui.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.drarivo.wallpaper.logic.download.DaemonManager;
import com.drarivo.wallpaper.ui.receiver.ScreenOnReceiver;

/**
 * Keeps the daily auto-change alive while it is on: listens for the screen turning on, which the
 * manifest can't declare, and sets the saved daily alarm again when started by a check (boot,
 * package update, crash or app start).
 */
public class WallpaperAlarmService extends Service {

    /** Boolean extra: true when started to check and restore the alarm, false when just enabled. */
    public static final String EXTRA_BY_CHECK = "extra_by_check";

    /**
     * Null until the first onStartCommand. The null check there stops repeated starts from
     * registering a second receiver, and onDestroy resets it to null.
     */
    private ScreenOnReceiver screenOnReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (screenOnReceiver == null) {
            screenOnReceiver = new ScreenOnReceiver();
            registerReceiver(screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        }
        // A null intent (which a sticky service can get when it is recreated) or a missing extra
        // counts as false, so only check starts reach DaemonManager.
        if (intent != null && intent.getBooleanExtra(EXTRA_BY_CHECK, false)) {
            DaemonManager.startDaemonIfAllowed(this);
        }
        // START_STICKY asks the system to recreate the service after it is killed, which registers
        // the receiver again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (screenOnReceiver != null) {
            unregisterReceiver(screenOnReceiver);
            screenOnReceiver = null;
        }
        super.onDestroy();
    }
}

package com.drarivo.wallpaper.ui.crash;

import android.content.Context;

import com.drarivo.wallpaper.logic.download.DaemonManager;
import com.garvinex.util.log.Logger;

/**
 * Installed as an uncaught-exception handler, it restarts the alarm service before logging, so
 * background scheduling resumes after a crash.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context context;

    public CrashHandler(Context context) {
        this.context = context;
    }

    private void handleCrash(final Context context) {
        DaemonManager.startAlarmService(context);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Runs first so a failure while printing or logging cannot skip the restart.
        handleCrash(context);
        ex.printStackTrace();
        Logger.error(ex.toString());

    }
}

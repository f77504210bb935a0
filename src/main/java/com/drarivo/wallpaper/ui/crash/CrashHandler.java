/*
 * Registered as an uncaught-exception handler: on a crash it asks DaemonManager to start its alarm
 * service, then prints and logs the exception. It then either passes the exception to the handler
 * that was the default when this object was built, or ends the process itself.
 */
package com.drarivo.wallpaper.ui.crash;

import android.content.Context;

import com.drarivo.wallpaper.logic.download.DaemonManager;
import com.garvinex.util.log.Logger;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    /**
     * Read once in the constructor. The != this check below stops the handler from calling itself
     * in a loop.
     */
    private final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(Context context) {
        this.context = context;
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    private void handleCrash(final Context context) {
        DaemonManager.startAlarmService(context);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        handleCrash(context);
        ex.printStackTrace();
        Logger.error(ex.toString());
        if (previousHandler != null && previousHandler != this) {
            previousHandler.uncaughtException(thread, ex);
        } else {
            // With no other handler to delegate to, the process kills itself, and System.exit(10)
            // follows as a fallback with that exit code.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}

// Stand-in for the maker's logging utility (com.garvinex.util.log, not served by any registry):
// writes through android.util.Log.
package com.garvinex.util.log;

import android.util.Log;

/**
 * Debug logging through android.util.Log under the tag "Logger" unless a tag is given.
 */
public class Logger {
    private static final String TAG = "Logger";

    /**
     * True when the "Logger" tag is loggable at DEBUG level
     * (adb shell setprop log.tag.Logger DEBUG); gates the trace files.
     */
    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void error(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, "" + msg);
    }

    public static void error(String msg, Throwable tr) {
        Log.e(TAG, "" + msg, tr);
    }

    public static void info(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

    public static void verbose(String msg) {
        Log.v(TAG, "" + msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, "" + msg);
    }
}

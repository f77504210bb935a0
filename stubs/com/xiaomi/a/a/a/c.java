/*
 * Plain stand-in for the Xiaomi MiPush SDK's internal logger, kept under the SDK's own obfuscated
 * name com.xiaomi.a.a.a.c that the bundled AlarmTimer calls (the SDK is not served by any
 * registry).
 */
package com.xiaomi.a.a.a;

import android.util.Log;

/**
 * The push service's logger.
 */
public class c {

    /**
     * Logs an informational message.
     */
    public static void b(String message) {
        Log.i("MiPush", message);
    }
}

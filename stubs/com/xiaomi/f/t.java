/*
 * Plain stand-in for the Xiaomi MiPush SDK's internal heartbeat settings, kept under the SDK's own
 * obfuscated name com.xiaomi.f.t that the bundled AlarmTimer calls (the SDK is not served by any
 * registry).
 */
package com.xiaomi.f;

/**
 * The push connection's heartbeat settings.
 */
public class t {

    private static final long PING_INTERVAL = 5 * 60 * 1000L;

    /**
     * Returns the interval between two pings, in milliseconds.
     */
    public static long d() {
        return PING_INTERVAL;
    }
}

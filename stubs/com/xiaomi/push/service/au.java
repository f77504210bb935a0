/*
 * Plain stand-in for the Xiaomi MiPush SDK's internal push-service constants, kept under the
 * SDK's own obfuscated name com.xiaomi.push.service.au that the bundled AlarmTimer reads (the SDK
 * is not served by any registry).
 */
package com.xiaomi.push.service;

/**
 * Intent actions of the push service.
 */
public class au {

    /** The action of the ping timer's broadcast. */
    public static final String k = "com.xiaomi.push.PING_TIMER";
}

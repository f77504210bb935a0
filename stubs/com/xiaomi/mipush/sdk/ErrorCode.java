/*
 * Plain stand-in for the Xiaomi MiPush SDK's ErrorCode (the SDK is not served by any registry).
 */
package com.xiaomi.mipush.sdk;

/**
 * Result codes of MiPushCommandMessage.
 */
public class ErrorCode {

    /**
     * Only the success code is defined here, and the code here never reports any other result. The
     * SDK's ErrorCode also names error codes for failed commands.
     */
    public static final long SUCCESS = 0;
}

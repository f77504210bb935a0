/*
 * Plain stand-in for the WeChat open SDK's SendMessageToWX (the SDK is not served by any
 * registry).
 */
package com.tencent.mm.sdk.openapi;

/**
 * Sending a message to a WeChat chat or to Moments.
 */
public class SendMessageToWX {

    /**
     * The message and the scene it goes to (0 a chat, 1 Moments).
     */
    public static class Req extends BaseReq {
        public WXMediaMessage message;
        public int scene;
    }
}

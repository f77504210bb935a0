/*
 * Plain stand-in for the WeChat open SDK's IWXAPI (the SDK is not served by any registry). It only
 * lets the app's code run: nothing is sent to WeChat.
 */
package com.tencent.mm.sdk.openapi;

/**
 * The app's handle on the WeChat client, made by WXAPIFactory.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    /**
     * Whether the WeChat client (package com.tencent.mm) is installed.
     */
    boolean isWXAppInstalled();

    /**
     * The open SDK level of the installed WeChat client, or 0 when it is not installed.
     */
    int getWXAppSupportAPI();

    /**
     * Starts the WeChat client; false when it is not installed.
     */
    boolean openWXApp();

    boolean sendReq(BaseReq req);
}

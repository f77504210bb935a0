/*
 * Plain stand-in for the Sina Weibo SDK's AuthInfo (the SDK is not served by any registry).
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * The app's Weibo key, redirect address and the permissions it asks for; the stand-in's
 * authorization needs none of them.
 */
public class AuthInfo {

    /**
     * The arguments are not kept here, unlike the Weibo SDK, which holds them for authorization.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}

/*
 * Plain stand-in for the Sina Weibo SDK's WeiboAuthListener (the SDK is not served by any
 * registry).
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * The outcome of a Weibo authorization; on success the bundle holds "uid", "access_token" and
 * "expires_in" (seconds).
 */
public interface WeiboAuthListener {

    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}

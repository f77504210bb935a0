/*
 * Plain stand-in for the Sina Weibo SDK's RequestListener (the SDK is not served by any registry).
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * The outcome of a Weibo API request: the response text or the failure.
 */
public interface RequestListener {

    void onComplete(String response);

    void onWeiboException(WeiboException e);
}

/*
 * Plain stand-in for the Sina Weibo SDK's WeiboException (the SDK is not served by any registry).
 */
package com.sina.weibo.sdk.exception;

/**
 * A failed Weibo auth or request.
 */
public class WeiboException extends RuntimeException {
}

/*
 * Plain stand-in for the WeChat open SDK's BaseReq (the SDK is not served by any registry).
 */
package com.tencent.mm.sdk.openapi;

/**
 * A request to the WeChat client, told apart from others by its transaction.
 */
public abstract class BaseReq {

    public String transaction;
}

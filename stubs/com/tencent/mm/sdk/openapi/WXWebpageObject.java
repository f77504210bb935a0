/*
 * Plain stand-in for the WeChat open SDK's WXWebpageObject (the SDK is not served by any
 * registry).
 */
package com.tencent.mm.sdk.openapi;

/**
 * A web page shared by its address.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}

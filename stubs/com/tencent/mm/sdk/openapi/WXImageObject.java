/*
 * Plain stand-in for the WeChat open SDK's WXImageObject (the SDK is not served by any registry).
 */
package com.tencent.mm.sdk.openapi;

/**
 * An image shared from a local file.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {

    public String imagePath;

    public void setImagePath(String path) {
        this.imagePath = path;
    }
}

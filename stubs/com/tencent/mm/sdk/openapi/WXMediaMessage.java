/*
 * Plain stand-in for the WeChat open SDK's WXMediaMessage (the SDK is not served by any registry).
 */
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * A message shared to WeChat: title, description, thumbnail and the shared object.
 */
public class WXMediaMessage {

    /**
     * The shared object: an image, a web page...
     */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    /**
     * Sets the thumbnail as JPEG bytes.
     */
    public void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }
}

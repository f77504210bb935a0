/*
 * Encodes a bitmap into an in-memory PNG byte array and can recycle the bitmap once it has been
 * encoded.
 */
package com.drarivo.wallpaper.logic.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapBytesHelper {

    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Recycling happens only after compress has read the pixels, so the bytes are complete;
        // when needRecycle is true the caller must not touch the bitmap afterwards.
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}

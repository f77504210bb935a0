package com.garvinex.sdk.analytics.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Encodes free text for a log entry as Base64 of its UTF-8 bytes, so it travels as one plain
 * value.
 */
public class ContentEncoder {

    public static String encode(String content) {
        if (content == null) {
            return null;
        }
        try {
            return Base64.encodeToString(content.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

/*
 * Packs free text into a map with a single "content" entry. Null text yields an empty map rather
 * than an exception.
 */
package com.garvinex.sdk.analytics.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns free text into the extra arguments of a log entry: one "content" entry holding the
 * Base64 of its UTF-8 bytes, so it travels as one plain value.
 */
public class ContentEncoder {

    public static Map<String, String> encode(String content) {
        Map<String, String> args = new HashMap<String, String>();
        if (content != null) {
            try {
                // NO_WRAP keeps the Base64 on one line; for example "hi" becomes "aGk=" with no
                // trailing newline.
                args.put("content", Base64.encodeToString(content.getBytes("UTF-8"), Base64.NO_WRAP));
            } catch (UnsupportedEncodingException e) {
                // Java requires every platform to support UTF-8, so this branch is not expected to
                // run.
                throw new IllegalArgumentException(e);
            }
        }
        return args;
    }
}

/*
 * Computes MD5 digests and renders them as 32 lowercase hex characters. The String overloads
 * encode the text, UTF-8 by default, and delegate to the byte[] version. Every failure is rethrown
 * as IllegalArgumentException.
 */
package com.garvinex.sdk.analytics.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Md5Util {
    final static char[] HEX_DIGITS = new char[] { '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static String md5(String string) {
        return md5(string, "UTF-8");
    }

    public static String md5(String string, String encoding) {

        // Null or empty text and a null encoding are rejected instead of hashed.
        if (string == null || string.length() == 0 || encoding == null) {
            throw new IllegalArgumentException(
                    "String or charset to encript cannot be null or zero length");
        }
        try {
            return md5(string.getBytes(encoding));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String md5(byte[] input) {
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(input);
            byte[] md = mdInst.digest();
            char[] str = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = md[i];
                // byte0 is sign-extended to int, so >>> 4 alone would keep high bits, and & 0xf
                // isolates the nibble. For example, byte 0xAB (-85) gives indexes 0xA and 0xB,
                // producing "ab".
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}

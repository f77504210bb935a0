package com.drarivo.sdk.analytics.helper;

import com.drarivo.sdk.analytics.util.ZMMD5Util;

import java.util.Calendar;

public class SecrHelper {
    private static final String MD5_SIGN = "YOUR_MD5_SIGN";

    /**
     * Secr is the MD5 of timestamp, uid and MD5_SIGN joined in that order; the server must join
     * them the same way.
     */
    public static Token makeTokenByNice(String uid) {
        Token token = new Token();
        // Seconds since the epoch, cut to int.
        long timestamp = (int) (Calendar.getInstance().getTimeInMillis() / 1000L);
        token.setSecr(ZMMD5Util.crypt(new StringBuilder(String.valueOf(timestamp)).append(uid).append(MD5_SIGN).toString()));
        token.setTimestamp(timestamp);
        token.setUid(uid);
        return token;
    }
}

/*
 * Builds a signed Token for a numeric uid. secr is the MD5 of the current epoch seconds, the uid
 * and a fixed sign string, joined in that order, and the same seconds value is stored as
 * timestamp.
 */
package com.drarivo.sdk.analytics.helper;

import com.drarivo.wallpaper.logic.model.Token;
import com.garvinex.sdk.analytics.util.Md5Util;

import java.util.Calendar;

public class SecrHelper {
    private static final String MD5_SIGN = "YOUR_MD5_SIGN";

    public static Token makeTokenByNice(String uid) {
        Token token = new Token();
        long timestamp = (int) (Calendar.getInstance().getTimeInMillis() / 1000L);
        token.setSecr(Md5Util.md5(new StringBuilder(String.valueOf(timestamp)).append(uid).append(MD5_SIGN).toString()));
        token.setTimestamp(timestamp);
        // A uid that is not a decimal long throws here, so no token is returned.
        token.setUid(Long.parseLong(uid));
        return token;
    }
}

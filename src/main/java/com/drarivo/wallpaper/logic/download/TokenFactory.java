/*
 * Builds Token objects holding a uid, the current time in whole seconds, and an MD5 over both plus
 * a fixed suffix; the two factories differ only in that suffix.
 */
package com.drarivo.wallpaper.logic.download;

import com.garvinex.util.crypto.Md5Utils;
import com.drarivo.wallpaper.logic.model.Token;

import java.util.Calendar;

public class TokenFactory {

    public static Token createToken(long uid) {
        Token token = new Token();
        long timeStamp = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
        // The values are joined with no separator, so timestamp 12345 and uid 7 hash the string
        // "123457" followed by the suffix.
        token.setSecr(Md5Utils.md5(timeStamp + "" + uid + "<TOKEN_SALT>"));
        token.setTimestamp(timeStamp);
        token.setUid(uid);

        return token;
    }

    public static Token createAppToken(long uid) {
        Token token = new Token();
        long timeStamp = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
        token.setSecr(Md5Utils.md5(timeStamp + "" + uid + "<APP_TOKEN_SALT>"));
        token.setTimestamp(timeStamp);
        token.setUid(uid);

        return token;
    }
}

/*
 * Plain stand-in for the QQ open SDK's QQAuth (the SDK is not served by any registry). It only
 * lets the app's code run: it reads the local identity that Tencent's login stored.
 */
package com.tencent.connect.auth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The QQ login session of the app.
 */
public class QQAuth {

    private final Context context;

    private QQAuth(Context context) {
        this.context = context.getApplicationContext();
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth(context);
    }

    /**
     * Whether a login gave a token that has not expired.
     */
    public boolean isSessionValid() {
        // Reads what this stub's Tencent.loginWithOEM stored, not a token from the QQ SDK.
        SharedPreferences prefs = context.getSharedPreferences("tencent_qq", Context.MODE_PRIVATE);
        return prefs.getString("access_token", null) != null
                && System.currentTimeMillis() < prefs.getLong("expires_at", 0);
    }
}

/*
 * Plain stand-in for the Sina Weibo SDK's SsoHandler (the SDK is not served by any registry). It
 * only lets the app's code run: no Weibo client or server is reached; the authorization completes
 * with a local identity.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.Random;
import java.util.UUID;

/**
 * Weibo single sign-on. The uid stays the same on the device (the "weibo_sso" preferences); each
 * authorization gives a new token valid for 30 days.
 */
public class SsoHandler {

    private static final long EXPIRES_IN_SECONDS = 30L * 24 * 60 * 60;

    private final Activity activity;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
    }

    /**
     * Gives the listener, on the main thread a second later, when the user would be back from the
     * Weibo client, the bundle of "uid", "access_token" and "expires_in" that the client returns.
     */
    public void authorize(final WeiboAuthListener listener) {
        // No Weibo client, web login or server is reached, unlike the Weibo SDK; the uid and token
        // are made locally and the AuthInfo is ignored.
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("weibo_sso", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = String.valueOf(1000000000L + new Random().nextInt(1000000000));
            prefs.edit().putString("uid", uid).commit();
        }
        final Bundle values = new Bundle();
        values.putString("uid", uid);
        values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
        values.putString("expires_in", String.valueOf(EXPIRES_IN_SECONDS));
        new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onComplete(values), 1000);
    }

    /**
     * The authorization needs no client activity, so there is no result to pass on.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}

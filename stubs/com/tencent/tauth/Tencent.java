/*
 * Plain stand-in for the QQ open SDK's Tencent (the SDK is not served by any registry). It only
 * lets the app's code run: no QQ client or server is reached; a login completes with a local
 * identity and a Qzone share is recorded and reports completion.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * QQ login and Qzone share. The identity is kept in the "tencent_qq" preferences: the openid
 * stays the same on the device, each login gives a new access token valid for 90 days.
 */
public class Tencent {

    /** The parameters of every shareToQzone call, oldest first. */
    public static final List<Bundle> QZONE_SHARES = Collections.synchronizedList(new ArrayList<Bundle>());

    private static final String PREFS = "tencent_qq";
    private static final long EXPIRES_IN_SECONDS = 90L * 24 * 60 * 60;

    private final Context context;

    private Tencent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(context);
    }

    /**
     * Logs in and gives the listener, on the main thread a second later, when the user would be
     * back from the QQ client, the JSON object {"ret": 0, "openid", "access_token", "expires_in"}
     * as the client does.
     */
    public int loginWithOEM(Activity activity, String scope, IUiListener listener, String registerChannel,
                            String installChannel, String businessId) {
        // No QQ client or server is reached, unlike the QQ SDK; the activity, scope and channel
        // arguments are ignored.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String openId = prefs.getString("openid", null);
        if (openId == null) {
            openId = randomHex();
        }
        String accessToken = randomHex();
        prefs.edit()
                .putString("openid", openId)
                .putString("access_token", accessToken)
                .putLong("expires_at", System.currentTimeMillis() + EXPIRES_IN_SECONDS * 1000)
                .commit();
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", accessToken);
            response.put("expires_in", String.valueOf(EXPIRES_IN_SECONDS));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onComplete(response), 1000);
        return 0;
    }

    /**
     * Records the bundle's page instead of sharing it to Qzone and gives the listener {"ret": 0}
     * on the main thread.
     */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        // The share is only recorded, unlike the QQ SDK, which hands it to the QQ client or Qzone.
        QZONE_SHARES.add(params);
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        complete(listener, response);
    }

    private static void complete(final IUiListener listener, final JSONObject response) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
        }
    }

    private static String randomHex() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }
}

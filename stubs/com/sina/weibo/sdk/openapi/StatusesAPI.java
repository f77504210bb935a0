/*
 * Plain stand-in for the Sina Weibo SDK's StatusesAPI (the SDK is not served by any registry). It
 * only lets the app's code run: the status is recorded instead of being posted.
 */
package com.sina.weibo.sdk.openapi;

import android.graphics.Bitmap;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Posting statuses as the token's user.
 */
public class StatusesAPI {

    /** The text of every status passed to upload, oldest first. */
    public static final List<String> UPLOADED = Collections.synchronizedList(new ArrayList<String>());

    private final Oauth2AccessToken accessToken;

    public StatusesAPI(Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Records the status with a picture and gives the listener the new status as JSON, on the
     * calling thread.
     */
    public void upload(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
        // The status is only recorded, and the bitmap, lat and lon are ignored, unlike the Weibo
        // SDK, which posts it to the Weibo server.
        UPLOADED.add(content);
        JSONObject status = new JSONObject();
        try {
            status.put("id", System.currentTimeMillis());
            status.put("text", content);
            status.put("uid", accessToken.getUid());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onComplete(status.toString());
    }
}

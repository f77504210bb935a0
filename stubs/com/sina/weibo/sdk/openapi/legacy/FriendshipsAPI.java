/*
 * Plain stand-in for the Sina Weibo SDK's legacy FriendshipsAPI (the SDK is not served by any
 * registry). It only lets the app's code run: the follow is recorded instead of being sent.
 */
package com.sina.weibo.sdk.openapi.legacy;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Following other users as the token's user.
 */
public class FriendshipsAPI {

    /** The uid of every user passed to create, oldest first. */
    public static final List<Long> FOLLOWED = Collections.synchronizedList(new ArrayList<Long>());

    public FriendshipsAPI(Oauth2AccessToken accessToken) {
    }

    /**
     * Records the follow and gives the listener the followed user as JSON, on the calling thread.
     */
    public void create(long uid, String screenName, RequestListener listener) {
        // The follow is only recorded and the token ignored, unlike the Weibo SDK, which asks the
        // Weibo server to follow the user.
        FOLLOWED.add(uid);
        JSONObject user = new JSONObject();
        try {
            user.put("id", uid);
            user.put("screen_name", screenName);
            user.put("following", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onComplete(user.toString());
    }
}

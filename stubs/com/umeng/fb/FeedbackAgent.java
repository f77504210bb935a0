/*
 * Replacement for the Umeng feedback SDK's FeedbackAgent (the SDK is not served by any registry):
 * the conversation and the user's contact are kept on the device in SharedPreferences.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Entry point of the feedback: the default conversation and the user's info.
 */
public class FeedbackAgent {

    /**
     * The SharedPreferences that hold the user info (as JSON), the time it was saved and the
     * conversation.
     */
    public static final String PREFS = "umeng_feedback";

    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_USER_INFO_UPDATE_AT = "user_info_last_update_at";

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public Conversation getDefaultConversation() {
        return new Conversation(context);
    }

    /**
     * Returns the stored info, or null when none was saved.
     */
    public UserInfo getUserInfo() {
        String stored = prefs().getString(KEY_USER_INFO, null);
        if (stored == null) {
            return null;
        }
        UserInfo info = new UserInfo();
        try {
            JSONObject contact = new JSONObject(stored).optJSONObject("contact");
            if (contact != null) {
                Map<String, String> map = new HashMap<String, String>();
                for (Iterator<String> keys = contact.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, contact.optString(key));
                }
                info.setContact(map);
            }
        } catch (JSONException e) {
            return null;
        }
        return info;
    }

    /**
     * Stores the info and the time it was saved.
     */
    public void setUserInfo(UserInfo userInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("contact", userInfo.getContact() == null ? null : new JSONObject(userInfo.getContact()));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        prefs().edit()
                .putString(KEY_USER_INFO, json.toString())
                .putLong(KEY_USER_INFO_UPDATE_AT, System.currentTimeMillis())
                .commit();
    }

    /**
     * Returns when the user info was last saved, or 0 when it never was.
     */
    public long getUserInfoLastUpdateAt() {
        return prefs().getLong(KEY_USER_INFO_UPDATE_AT, 0);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

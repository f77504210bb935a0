/*
 * Replacement for the Umeng feedback SDK's Conversation (the SDK is not served by any registry):
 * the replies are kept on the device in SharedPreferences.
 */
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback conversation, stored under "conversation" in the "umeng_feedback" preferences as a
 * JSON array of {"type": "user_reply" or "dev_reply", "content"}. No feedback server
 * stands behind it, so developer replies exist only where they were stored.
 */
public class Conversation {

    /** Receives the result of {@link #sync}. */
    public interface SyncListener {

        void onReceiveDevReply(List<DevReply> devReplies);

        void onSendUserReply(List<Reply> userReplies);
    }

    private static final String PREFS = "umeng_feedback";
    private static final String KEY_CONVERSATION = "conversation";
    private static final String TYPE_USER_REPLY = "user_reply";
    private static final String TYPE_DEV_REPLY = "dev_reply";

    private final SharedPreferences prefs;

    public Conversation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Adds the user's message to the stored conversation.
     */
    public synchronized void addUserReply(String content) {
        JSONArray replies = read();
        JSONObject reply = new JSONObject();
        try {
            reply.put("type", TYPE_USER_REPLY);
            reply.put("content", content);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        replies.put(reply);
        prefs.edit().putString(KEY_CONVERSATION, replies.toString()).commit();
    }

    /**
     * Returns every stored reply, oldest first: the developers' as DevReply, the user's as Reply.
     */
    public synchronized List<Reply> getReplyList() {
        List<Reply> list = new ArrayList<Reply>();
        JSONArray replies = read();
        for (int i = 0; i < replies.length(); i++) {
            JSONObject reply = replies.optJSONObject(i);
            if (reply == null) {
                continue;
            }
            if (TYPE_DEV_REPLY.equals(reply.optString("type"))) {
                list.add(new DevReply(reply.optString("content")));
            } else {
                list.add(new Reply(reply.optString("content")));
            }
        }
        return list;
    }

    /**
     * Reports the stored developer replies, then the user's replies, to the listener on the
     * calling thread.
     */
    public void sync(SyncListener listener) {
        // Nothing leaves the device here: the user replies read from storage are reported back as
        // sent, and the developer replies are only those already stored. The SDK's sync instead
        // exchanges replies with its feedback server.
        List<DevReply> devReplies = new ArrayList<DevReply>();
        List<Reply> userReplies = new ArrayList<Reply>();
        for (Reply reply : getReplyList()) {
            if (reply instanceof DevReply) {
                devReplies.add((DevReply) reply);
            } else {
                userReplies.add(reply);
            }
        }
        if (listener != null) {
            listener.onReceiveDevReply(devReplies);
            listener.onSendUserReply(userReplies);
        }
    }

    private JSONArray read() {
        try {
            return new JSONArray(prefs.getString(KEY_CONVERSATION, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}

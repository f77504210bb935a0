/*
 * Web page opened from a Xiaomi push message: it reads the page URL and title from the message's
 * JSON content, turns sharing off, and finishes when the intent has no message.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.TextUtils;

import org.json.JSONObject;

public class PushWebViewActivity extends WebViewActivity {


    @Override
    protected void readIntentExtras() {
        data = null;
        showShare = false;

        com.xiaomi.mipush.sdk.MiPushMessage message = (com.xiaomi.mipush.sdk.MiPushMessage) getIntent().getSerializableExtra("key_message");

        if (message == null) {
            finish();
        } else {
            makeUniqueId(message.getContent());
        }
    }

    private void makeUniqueId(String content) {

        try {
            // Missing keys give empty strings through optString; a malformed payload is printed
            // and leaves url and title unchanged.
            if (!TextUtils.isEmpty(content)) {

                JSONObject json = new JSONObject(content);

                url = json.optString("url");

                title = json.optString("title");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}

/*
 * Shows the user's stored contact text and lets them edit and save it. onCreate inflates the
 * layout, creates a FeedbackAgent, fills the input from the agent's user info, shows a last-update
 * label when a time exists, and wires the back, save and text-change listeners. Those listeners
 * reach back into the package-private feedbackAgent, contactInput and saveButton fields, so the
 * fields must be set before the listeners are attached. The back key and the back button both
 * leave through closeActivity, so they get the same exit animation.
 */
package com.garvinex.common.feedback;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ContactActivity extends Activity {
    private ImageButton backButton;
    FeedbackAgent feedbackAgent;
    EditText           contactInput;
    ImageButton        saveButton;
    private TextView updateAtView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.garvinex.common.feedback.LayoutIds.umeng_fb_activity_contact);
        feedbackAgent = new FeedbackAgent(this);
        backButton = (ImageButton) findViewById(com.garvinex.common.feedback.ViewIds.umeng_fb_back);
        saveButton = (ImageButton) findViewById(com.garvinex.common.feedback.ViewIds.umeng_fb_save);
        contactInput = (EditText) findViewById(com.garvinex.common.feedback.ViewIds.umeng_fb_contact_info);
        updateAtView = (TextView) findViewById(com.garvinex.common.feedback.ViewIds.umeng_fb_contact_update_at);
        // A NullPointerException here, for example when getUserInfo or its contact map is null,
        // skips the rest of this block but still reaches the listener wiring below.
        try {
            UserInfo info = feedbackAgent.getUserInfo();
            // The contact is read from the "plain" key, the same key SaveClickListener writes.
            String contact = (String) info.getContact().get("plain");
            contactInput.setText(contact);

            long time = feedbackAgent.getUserInfoLastUpdateAt();
            // A time of zero or less counts as never updated and hides the label. A positive value
            // is epoch milliseconds and is passed to Date.
            if (time > 0) {
                Date d = new Date(time);
                String timeString = getResources().getString(com.garvinex.common.feedback.StringIds.umeng_fb_contact_update_at);
                // The localized prefix string is joined directly to the date and time, formatted
                // in the device's default locale.
                updateAtView.setText(timeString + SimpleDateFormat.getDateTimeInstance().format(d));
                updateAtView.setVisibility(View.VISIBLE);
            } else {
                updateAtView.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty treats null and "" alike, so a missing contact also gets the
            // disabled finish image.
            if (TextUtils.isEmpty(contact)) {
                saveButton.setImageResource(com.garvinex.common.feedback.DrawableIds.umeng_fb_titlebar_finish_disabled);
            } else {
                saveButton.setImageResource(com.garvinex.common.feedback.DrawableIds.umeng_fb_title_finish_selector);
            }
            // new Handler() binds to the looper of the current thread, which is the main thread in
            // onCreate, so ContactPostCreateRunnable runs on the UI thread about 500 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new ContactPostCreateRunnable(ContactActivity.this), 500);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Placed after the try block so the buttons and the text watcher are attached even when
        // reading the stored user info failed.
        backButton.setOnClickListener(new BackClickListener(ContactActivity.this));
        saveButton.setOnClickListener(new SaveClickListener(ContactActivity.this));
        contactInput.addTextChangedListener(new ContactTextWatcher(ContactActivity.this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean result = false;
        switch (keyCode) {
            // The back key is consumed by returning true after closing, so default back handling
            // does not also run. Other keys go to the superclass.
            case KeyEvent.KEYCODE_BACK:
                closeActivity();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, keyEvent);
                break;
        }
        return result;
    }

    /**
     * Shared exit path for the back key, BackClickListener and SaveClickListener.
     */
    final void closeActivity() {
        finish();
        // overridePendingTransition exists from API level 5, hence SDK_INT above 4. It is called
        // right after finish so the finish animations replace the default transition.
        if (Build.VERSION.SDK_INT > 4) {
            overridePendingTransition(com.garvinex.common.feedback.AnimIds.umeng_fb_finish_activity_in,
                    com.garvinex.common.feedback.AnimIds.umeng_fb_finish_activity_out);
        }
    }
}

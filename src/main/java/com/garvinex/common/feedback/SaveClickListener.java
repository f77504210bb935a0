/*
 * Stores the trimmed contact text in the FeedbackAgent's user info under the "plain" key, then
 * closes the contact screen, using ContactActivity's package-private fields directly.
 */
package com.garvinex.common.feedback;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

class SaveClickListener implements View.OnClickListener {
    final ContactActivity activity;

    SaveClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Editable ed = activity.contactInput.getEditableText();
            String contact = ed.toString().trim();
            // Whitespace-only input trims to empty and returns early, so the screen stays open and
            // the stored contact is unchanged.
            if (TextUtils.isEmpty(contact)) {
                return;
            }
            UserInfo userInfo = activity.feedbackAgent.getUserInfo();
            // A missing user info or contact map is created fresh so the put below has a target.
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
            Map<String, String> contactMap = userInfo.getContact();
            if (contactMap == null) {
                contactMap = new HashMap<>();
            }
            contactMap.put("plain", contact);
            userInfo.setContact(contactMap);
            activity.feedbackAgent.setUserInfo(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached after any exception, so a failed save still closes the screen.
        activity.closeActivity();
    }
}

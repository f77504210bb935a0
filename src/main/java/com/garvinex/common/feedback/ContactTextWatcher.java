/*
 * Runs after every edit and checks the trimmed text, so text made only of spaces counts as blank.
 */
package com.garvinex.common.feedback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Shows the save icon as disabled while the contact is blank.
 */
class ContactTextWatcher implements TextWatcher {
    final ContactActivity activity;

    ContactTextWatcher(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, "   " trims to empty and gets the disabled image, while " a " gets the
        // selector.
        if (TextUtils.isEmpty(s.toString().trim())) {
            activity.saveButton.setImageResource(DrawableIds.umeng_fb_titlebar_finish_disabled);
        } else {
            activity.saveButton.setImageResource(DrawableIds.umeng_fb_title_finish_selector);
        }
    }
}

/*
 * Uses the activity's contactInput field directly, so it must run after the layout is set.
 */
package com.garvinex.common.feedback;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Puts the cursor at the end of the contact and opens the keyboard once the screen is shown.
 */
class ContactPostCreateRunnable implements Runnable {
    final ContactActivity activity;

    ContactPostCreateRunnable(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.contactInput.requestFocus();
        // Selecting at the text length puts the cursor after the last character, for example index
        // 11 for an 11-character contact.
        activity.contactInput.setSelection(activity.contactInput.length());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the service lookup returns null, the keyboard stays closed, but focus and cursor
        // still apply.
        if (imm != null) {
            imm.showSoftInput(activity.contactInput, 0);
        }
    }
}

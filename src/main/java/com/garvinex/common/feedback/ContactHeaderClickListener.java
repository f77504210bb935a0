/*
 * Starts ContactActivity with a plain explicit intent that carries no extras. The conversation
 * stays below it on the back stack.
 */
package com.garvinex.common.feedback;

import android.content.Intent;
import android.view.View;

/**
 * Opens the contact screen from the conversation's header.
 */
class ContactHeaderClickListener implements View.OnClickListener {
    final ConversationActivity activity;

    ContactHeaderClickListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ContactActivity.class));
    }
}

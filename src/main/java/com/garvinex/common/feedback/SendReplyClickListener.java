/*
 * Handles the send button: it reads and trims the input, returns on blank text, and otherwise
 * appends the text as a user reply, clears the box and starts a sync through the activity.
 */
package com.garvinex.common.feedback;

import android.text.TextUtils;
import android.view.View;

/**
 * Adds the typed message to the conversation and synchronises it; a blank message is ignored.
 */
class SendReplyClickListener implements View.OnClickListener {
    final ConversationActivity activity;

    SendReplyClickListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.replyInput.getText().toString().trim();
        // Trimming first means whitespace-only text such as "  " also counts as empty, so no reply
        // is added.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        activity.conversation.addUserReply(content);
        activity.replyInput.setText("");
        activity.sync();
    }
}

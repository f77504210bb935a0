/*
 * Waits for a conversation sync to finish and, both when developer replies arrive and when user
 * replies are sent, asks the activity's adapter to redraw the reply list.
 */
package com.garvinex.common.feedback;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * Shows the conversation again once it is synchronised.
 */
class ReplySyncListener implements Conversation.SyncListener {
    final ConversationActivity activity;

    ReplySyncListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveDevReply(List<DevReply> devReplies) {
        activity.adapter.refresh();
    }

    @Override
    public void onSendUserReply(List<Reply> userReplies) {
        activity.adapter.refresh();
    }
}

/*
 * Receives the result of the feedback conversation sync started in
 * GeneralSettingFragment.initViews and uses it to drive the feedback red dot.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;

class FeedbackSyncListener implements Conversation.SyncListener {
    final GeneralSettingFragment owner;

    FeedbackSyncListener(GeneralSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSendUserReply(List<Reply> list) {

    }

    @Override
    public void onReceiveDevReply(List<DevReply> devReplyList) {

        // A null or empty reply list hides the dot, and any reply makes it visible. Sent user
        // replies are ignored.
        if (devReplyList != null && !devReplyList.isEmpty()) {
            owner.feedbackNewImg.setVisibility(View.VISIBLE);
        } else {
            owner.feedbackNewImg.setVisibility(View.GONE);
        }
    }
}

/*
 * Opens the feedback ConversationActivity when the feedback entry is tapped, unless
 * RapidClickGuard reports a rapid click.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Intent;
import android.view.View;

import com.garvinex.common.feedback.ConversationActivity;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class FeedbackClickListener implements View.OnClickListener {
    final GeneralSettingFragment owner;

    FeedbackClickListener(GeneralSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!RapidClickGuard.isRapidClick()){

            Intent intent = new Intent(owner.activity, ConversationActivity.class);
            owner.activity.startActivity(intent);
            // The red dot is hidden once the conversation opens; FeedbackSyncListener shows it
            // again when a sync returns developer replies.
            owner.feedbackNewImg.setVisibility(View.GONE);
        }
    }
}

/*
 * Handles the negative rating choice: unless the click guard reports a rapid repeat, it closes the
 * dialog, logs an analytics event and opens ConversationActivity with the dialog's context.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.garvinex.common.feedback.ConversationActivity;

class SupportNegativeClickListener implements View.OnClickListener {

    final SupportDialog dialog;

    SupportNegativeClickListener(SupportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A tap the guard rejects does nothing at all, not even close the dialog.
        if(!RapidClickGuard.isRapidClick()) {
            dialog.cancel();
            MobclickAgent.onEvent(dialog.getContext(), "evaluate_negative");
            Intent intent = new Intent(dialog.getContext(), ConversationActivity.class);
            dialog.getContext().startActivity(intent);
        }
    }
}

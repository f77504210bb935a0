/*
 * Logs the negative rating event, then clicks the feedback entry. The tap therefore goes through
 * FeedbackClickListener, including its rapid-click check and the hiding of the red dot.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class NegativeRatingClickListener implements View.OnClickListener {
    final GeneralSettingFragment owner;

    NegativeRatingClickListener(GeneralSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(owner.getApplicationContext(), "evaluate_negative");


        owner.feedbackBtn.performClick();
    }
}

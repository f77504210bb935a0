/*
 * Click listener for the contact screen's back button that leaves through
 * ContactActivity.closeActivity and its exit animation.
 */
package com.garvinex.common.feedback;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ContactActivity activity;

    BackClickListener(ContactActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}

/*
 * Handles the delayed message from scheduleHide after a successful publish. It opens the share
 * screen when isShownModifyNameWhenContribute is true and the profile edit form otherwise, and
 * ignores the message contents.
 */
package com.drarivo.wallpaper.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.drarivo.wallpaper.logic.storage.AppSettings;

class DelayedHideHandler extends Handler {
    final BaseContributeActivity activity;

    DelayedHideHandler(BaseContributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (AppSettings.getInstance(activity.getApplicationContext()).isShownModifyNameWhenContribute()) {
            activity.openShareActivity();
        } else {
            activity.showEditInfo();
        }
    }
}

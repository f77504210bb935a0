/*
 * Links the profile edit form to the activity. Skipping opens the share screen at once. Confirming
 * sends the nickname and signature through submitEditInfo, which opens the share screen only after
 * the profile request succeeds.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.EditInfoListener;

class ContributeEditInfoListener implements EditInfoListener {
    final BaseContributeActivity activity;

    ContributeEditInfoListener(BaseContributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIgnore() {
        activity.openShareActivity();
    }

    @Override
    public void onConfirm(String nickname, String signature) {
        activity.submitEditInfo(nickname, signature);
    }
}

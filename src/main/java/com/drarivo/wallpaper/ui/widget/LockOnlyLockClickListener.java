/*
 * A click within 500 ms of the last, as judged by RapidClickGuard, is dropped. Otherwise the event
 * is logged through MobclickAgent and the dialog marks the lock-only view with target code 2.
 */
package com.drarivo.wallpaper.ui.widget;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;

/**
 * Chooses the lock screen alone as the wallpaper target.
 */
class LockOnlyLockClickListener implements View.OnClickListener {

    final PullDownHintDialog dialog;

    LockOnlyLockClickListener(PullDownHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!RapidClickGuard.isRapidClick(500)) {
            MobclickAgent.onEvent(dialog.getContext(), "set_paper_type_only_lock");
            dialog.chooseTarget(dialog.onlyLockView, 2);
        }
    }
}

/*
 * Same flow as the lock-only listener, with the together view and code 0. A click within 500 ms of
 * the last is ignored. Otherwise the choice is logged and passed to the dialog.
 */
package com.drarivo.wallpaper.ui.widget;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;

/**
 * Chooses both the home and the lock screen as the wallpaper target.
 */
class LockTogetherClickListener implements View.OnClickListener {

    final PullDownHintDialog dialog;

    LockTogetherClickListener(PullDownHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!RapidClickGuard.isRapidClick(500)) {
            MobclickAgent.onEvent(dialog.getContext(), "set_paper_type_together");
            dialog.chooseTarget(dialog.togetherView, 0);
        }
    }
}

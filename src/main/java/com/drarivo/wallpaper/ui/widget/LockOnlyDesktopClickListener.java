/*
 * Handles the first option in PullDownHintDialog: unless the click guard reports a rapid repeat,
 * it logs an analytics event, selects only this option, stores 1 and posts
 * OnlyDesktopDelayRunnable 300 ms later on the dialog's handler.
 */
package com.drarivo.wallpaper.ui.widget;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.storage.AppSettings;

class LockOnlyDesktopClickListener implements View.OnClickListener {

    final PullDownHintDialog dialog;

    LockOnlyDesktopClickListener(PullDownHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {

        if (!RapidClickGuard.isRapidClick(500)) {
            MobclickAgent.onEvent(dialog.getContext(), "set_paper_type_only_desktop");
            dialog.onlyPaperView.setSelected(true);
            dialog.onlyLockView.setSelected(false);
            dialog.togetherView.setSelected(false);
            // PullDownHintDialog.onCreate maps this stored 1 back to selecting onlyPaperView.
            AppSettings.getInstance(dialog.getContext()).setPaperDesktopLock(1);
            dialog.handler.postDelayed(new OnlyDesktopDelayRunnable(this), 300);
        }
    }
}

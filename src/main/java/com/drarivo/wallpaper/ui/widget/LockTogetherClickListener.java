package com.drarivo.wallpaper.ui.widget;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.storage.AppSettings;

/**
 * Chooses both the home and the lock screen as the wallpaper target (setting 0) and closes the
 * dialog 300 ms later.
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
            dialog.onlyPaperView.setSelected(false);
            dialog.onlyLockView.setSelected(false);
            dialog.togetherView.setSelected(true);
            AppSettings.getInstance(dialog.getContext()).setPaperDesktopLock(0);
            dialog.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, 300);
        }
    }
}

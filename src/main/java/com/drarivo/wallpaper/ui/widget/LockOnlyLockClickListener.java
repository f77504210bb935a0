package com.drarivo.wallpaper.ui.widget;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.storage.AppSettings;

/**
 * Chooses the lock screen alone as the wallpaper target (setting 2) and closes the dialog 300 ms
 * later.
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
            dialog.onlyPaperView.setSelected(false);
            dialog.onlyLockView.setSelected(true);
            dialog.togetherView.setSelected(false);
            AppSettings.getInstance(dialog.getContext()).setPaperDesktopLock(2);
            dialog.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, 300);
        }
    }
}

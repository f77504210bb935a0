/*
 * Calls UsActivity.checkAppUpdate when the tap passes RapidClickGuard's rapid-click test.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class UsActionClickListener implements View.OnClickListener {
    final UsActivity activity;

    UsActionClickListener(UsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if (!RapidClickGuard.isRapidClick()) {
            activity.checkAppUpdate();
        }
    }
}

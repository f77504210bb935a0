/*
 * Passes the two choices from the update alert, auto-update and Wi-Fi, unchanged to the activity's
 * pull-down view through openEveryDayUpdateByAlert.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.customview.UpdateConfirmCallback;

class AlertConfirmListener implements UpdateConfirmCallback {

    final WallpaperSetActivity activity;

    AlertConfirmListener(WallpaperSetActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConfirm(boolean autoUpdate, boolean wifi) {
        activity.pullDownView.openEveryDayUpdateByAlert(autoUpdate, wifi);
    }
}

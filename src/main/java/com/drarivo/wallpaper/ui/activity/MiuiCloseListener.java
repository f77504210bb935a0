/*
 * Click listener that closes the MIUI setting activity by finishing it when its view is clicked.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

class MiuiCloseListener implements android.view.View.OnClickListener {
    final MiuiSettingActivity activity;

    MiuiCloseListener(MiuiSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

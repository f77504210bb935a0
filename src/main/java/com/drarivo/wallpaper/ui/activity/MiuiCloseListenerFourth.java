/*
 * Click listener that closes the MIUI setting activity by finishing it when its view is clicked.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

class MiuiCloseListenerFourth implements View.OnClickListener {
    final MiuiSettingActivity activity;

    MiuiCloseListenerFourth(MiuiSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

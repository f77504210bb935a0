/*
 * Click listener that closes the typeface setting activity by calling finish when its view is
 * clicked.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

class TypefaceCloseListener implements View.OnClickListener {
    final SettingDescriptionTypefaceActivity activity;

    TypefaceCloseListener(SettingDescriptionTypefaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

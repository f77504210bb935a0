/*
 * Finishes UsActivity when the view this listener is set on is tapped.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

class UsBackClickListener implements View.OnClickListener {
    final UsActivity activity;

    UsBackClickListener(UsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Click handler that finishes the locker ad activity it holds, closing that screen.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

class LockerAdCloseClickListener implements View.OnClickListener {

    final LockerAdActivity activity;

    LockerAdCloseClickListener(LockerAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

/*
 * Click handler that finishes the contribute activity it holds, closing that screen.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ContributeWallpaperActivity activity;

    CloseClickListener(ContributeWallpaperActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }

}

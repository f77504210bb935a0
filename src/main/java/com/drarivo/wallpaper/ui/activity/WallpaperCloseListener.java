/*
 * Finishes WallpaperDisplayActivity when the view it is attached to is clicked, with no checks
 * first.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

class WallpaperCloseListener implements View.OnClickListener {
    final WallpaperDisplayActivity activity;

    WallpaperCloseListener(WallpaperDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}

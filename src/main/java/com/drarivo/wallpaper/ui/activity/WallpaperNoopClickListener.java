/*
 * Click listener with an empty body, so a view it is attached to becomes clickable but reacts to
 * nothing.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

class WallpaperNoopClickListener implements View.OnClickListener {
    final WallpaperDisplayActivity activity;

    WallpaperNoopClickListener(WallpaperDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}

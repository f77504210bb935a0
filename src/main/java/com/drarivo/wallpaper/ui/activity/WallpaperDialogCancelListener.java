/*
 * Dialog button listener that only cancels the dialog, so any cancel listener on it runs and no
 * setting changes.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.DialogInterface;

class WallpaperDialogCancelListener implements DialogInterface.OnClickListener {
    final WallpaperDisplayActivity activity;

    WallpaperDialogCancelListener(WallpaperDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}

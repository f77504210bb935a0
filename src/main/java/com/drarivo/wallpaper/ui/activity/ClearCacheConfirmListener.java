/*
 * Handles the positive clear-cache button by starting a new ClearCacheThread, so deletion runs off
 * the main thread; that thread reaches the activity through this listener's parent.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.DialogInterface;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
    final ClearCacheClickListener parent;

    ClearCacheConfirmListener(ClearCacheClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        new ClearCacheThread(this).start();
    }
}

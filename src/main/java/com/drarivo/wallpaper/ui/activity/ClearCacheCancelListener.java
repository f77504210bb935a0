/*
 * Handles the negative button of the clear-cache dialog built by ClearCacheClickListener; its
 * click does nothing beyond the dialog's own closing.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.DialogInterface;

class ClearCacheCancelListener implements DialogInterface.OnClickListener {
    final ClearCacheClickListener parent;

    ClearCacheCancelListener(ClearCacheClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}

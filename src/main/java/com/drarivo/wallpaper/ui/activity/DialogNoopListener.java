/*
 * Dialog button listener with an empty body, so pressing its button leaves only the dialog's own
 * default closing.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.DialogInterface;

class DialogNoopListener implements DialogInterface.OnClickListener {
    final CopyWeixinClickListener owner;

    DialogNoopListener(CopyWeixinClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}

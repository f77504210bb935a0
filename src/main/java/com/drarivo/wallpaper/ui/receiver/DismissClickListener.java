/*
 * Dialog button listener that only dismisses the dialog and changes no stored state.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final UpgradeReceiver owner;

    DismissClickListener(UpgradeReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

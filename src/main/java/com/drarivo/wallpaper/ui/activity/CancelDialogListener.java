/*
 * Negative button of the Wi-Fi warning dialog. It only dismisses the dialog, so no upload starts.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final BaseContributeActivity activity;

    CancelDialogListener(BaseContributeActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}

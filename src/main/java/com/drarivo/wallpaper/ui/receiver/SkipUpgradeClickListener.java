/*
 * Button listener for the upgrade dialog's later option. It stores the offered version code in
 * AppSettings as the one to ignore, then closes the dialog.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;
import android.content.DialogInterface;

import com.drarivo.wallpaper.logic.storage.AppSettings;

class SkipUpgradeClickListener implements DialogInterface.OnClickListener {

    final UpgradeReceiver owner;
    final Context context;
    final int versionCode;

    SkipUpgradeClickListener(UpgradeReceiver owner, Context context,
                             int versionCode) {
        this.owner = owner;
        this.context = context;
        this.versionCode = versionCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The code is saved before dismissal, so closing the dialog can't skip the save.
        AppSettings.getInstance(context).setIgnoreVersionCode(versionCode);
        dialog.dismiss();
    }
}

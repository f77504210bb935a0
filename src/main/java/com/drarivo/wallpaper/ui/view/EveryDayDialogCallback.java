/*
 * Confirm handler for the AutoUpdateDialog that EveryDaySwitchListener shows on MIUI when daily
 * update is turned on.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.download.PermissionSettingsHelper;
import com.drarivo.wallpaper.ui.widget.AutoUpdateDialog;
import com.drarivo.wallpaper.ui.widget.AutoUpdateDialogListener;

class EveryDayDialogCallback implements AutoUpdateDialogListener {
    final EveryDaySwitchListener owner;
    final AutoUpdateDialog dialog;

    EveryDayDialogCallback(EveryDaySwitchListener owner, AutoUpdateDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // Reaches the fragment's activity through the switch listener and opens the permission
        // settings from it, then cancels the dialog.
        PermissionSettingsHelper.openPermissionSettings(owner.owner.activity);
        dialog.cancel();
    }
}

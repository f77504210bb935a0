/*
 * Handles a splash dialog button: it dismisses the dialog, then asks the activity to fetch startup
 * information again with argument 0.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.DialogInterface;

class SplashDialogClickListener implements DialogInterface.OnClickListener {
    final SplashScreenActivity activity;

    SplashDialogClickListener(SplashScreenActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.fetchStartupInfoRetry(0);
    }
}

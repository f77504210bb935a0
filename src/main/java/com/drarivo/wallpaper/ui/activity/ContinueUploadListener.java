/*
 * Positive button of the Wi-Fi warning. It continues without Wi-Fi by calling requestUploadToken,
 * the same step taken directly on Wi-Fi.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.DialogInterface;

class ContinueUploadListener implements DialogInterface.OnClickListener {
    final BaseContributeActivity activity;

    ContinueUploadListener(BaseContributeActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestUploadToken();
    }

}

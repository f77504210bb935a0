/*
 * Shows the share-failed toast on the UI thread after a Qzone share reports an error.
 * QzoneShareListener posts it, and the activity is reached through that listener's parent
 * QzoneShareRunnable.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class QzoneShareFailureRunnable implements Runnable {
    final QzoneShareListener parent;

    QzoneShareFailureRunnable(QzoneShareListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastHelper.showToast(parent.parent.activity.getApplicationContext(),
                parent.parent.activity.getString(R.string.weibosdk_demo_toast_share_failed));
    }
}

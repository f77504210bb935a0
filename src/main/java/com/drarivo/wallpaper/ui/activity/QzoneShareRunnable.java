/*
 * Starts the Qzone share through the activity's qqApi with the prepared bundle. It passes a
 * QzoneShareListener, which reports success or failure back to ShareEditActivity.
 */
package com.drarivo.wallpaper.ui.activity;

import android.os.Bundle;

class QzoneShareRunnable implements Runnable {
    final ShareEditActivity activity;
    final Bundle bundle;

    QzoneShareRunnable(ShareEditActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        activity.qqApi.shareToQzone(activity, bundle, new QzoneShareListener(this));
    }
}

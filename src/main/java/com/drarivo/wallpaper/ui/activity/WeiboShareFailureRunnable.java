/*
 * Shows the share-failed toast on the UI thread after WeiboShareListener receives a Weibo
 * exception. The context and message come from the listener's ShareEditActivity.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class WeiboShareFailureRunnable implements Runnable {

    final WeiboShareListener listener;

    WeiboShareFailureRunnable(WeiboShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastHelper.showToast(listener.activity.getApplicationContext(),
                listener.activity.getString(R.string.weibosdk_demo_toast_share_failed));
    }
}

/*
 * Passes online-config data from the Umeng analytics callback to the splash handler as message
 * -101, which SplashHandler hands to handleUpgradeMessage.
 */
package com.drarivo.wallpaper.ui.activity;

import android.os.Message;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

class OnlineConfigListener implements UmengOnlineConfigureListener {
    final SplashScreenActivity activity;

    OnlineConfigListener(SplashScreenActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDataReceived(JSONObject jsonObject) {
        Message updateConfigMsg = activity.handler.obtainMessage();
        updateConfigMsg.what = -101;
        updateConfigMsg.obj = jsonObject;
        // Delivery is delayed by 3000 ms; the JSONObject travels in the message's obj field for
        // the handler to read.
        activity.handler.sendMessageDelayed(updateConfigMsg, 3000);
    }
}

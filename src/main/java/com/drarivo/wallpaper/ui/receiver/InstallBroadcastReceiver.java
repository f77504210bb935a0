/*
 * Records an analytics event when a package with one specific name is newly installed; every other
 * install, and every other action, is only logged.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.util.log.Logger;

public class InstallBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // For package broadcasts the data URI is package:<name>, so the scheme-specific part is
        // the package name; an intent without data would throw here.
        String packageName = intent.getData().getSchemeSpecificPart();
        Logger.error("com.drarivo.wallpaper.ui.receiver.InstallBroadcastReceiver");
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            if ("com.brixd.niceapp".equals(packageName)) {
                MobclickAgent.onEvent(context, "succ_install_niceapp");
            }
        }
    }
}

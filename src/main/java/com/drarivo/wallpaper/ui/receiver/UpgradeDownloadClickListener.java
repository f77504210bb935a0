/*
 * Button listener that starts downloading the upgrade package from the given URL into
 * WallpaperPathManager.downloadDir, under the app's name.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;
import android.content.DialogInterface;

import com.garvinex.util.market.AppInfo;
import com.drarivo.download.path.ShareManager;
import com.drarivo.wallpaper.logic.download.WallpaperPathManager;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class UpgradeDownloadClickListener implements DialogInterface.OnClickListener {

    final UpgradeReceiver owner;
    final Context context;
    final String apkUrl;

    UpgradeDownloadClickListener(UpgradeReceiver owner, Context context,
                                 String apkUrl) {
        this.owner = owner;
        this.context = context;
        this.apkUrl = apkUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The dialog closes before the download starts, so it is gone even when the download call
        // throws.
        dialog.dismiss();

        try {
            ShareManager.getInstance(context, WallpaperPathManager.downloadDir).download("AppUpgradeBroadcastReceiver", apkUrl, AppInfo.getAppName(context), false, null);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showToast(context, apkUrl);
        }
    }
}

package com.drarivo.wallpaper.logic.download;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageInstalledChecker {
    /**
     * 判断应用是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean installed = false;
        if (!TextUtils.isEmpty(packageName)) {
            try {
                context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return installed;
    }
}

/*
 * Asks the PackageManager whether a package exists and which version code it has, turning
 * not-found into false or 0.
 */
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
        // A null or empty name returns false without a lookup; GET_UNINSTALLED_PACKAGES also
        // counts packages that were uninstalled but kept their data.
        if (!TextUtils.isEmpty(packageName)) {
            try {
                context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return installed;
    }

    /**
     * Version code of the package, 0 when it is not installed.
     */
    public static int getPackageVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

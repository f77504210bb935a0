// Stand-in for the maker's app-information utility (com.garvinex.util.market, not served by any
// registry): package, version and install facts from the PackageManager.
package com.garvinex.util.market;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Same as getPackageName.
     */
    public static String getAppPackageName(Context context) {
        return getPackageName(context);
    }

    /**
     * The prefix of the app's own broadcast actions: its package name.
     */
    public static String getActionPrefix(Context context) {
        return getPackageName(context);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The app's versionCode, or 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The app's versionName, or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The version sent with requests: the versionName.
     */
    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * The app's label as shown in the launcher.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * True when a package of that name is installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Same as isAppInstalled.
     */
    public static boolean isInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    /**
     * The launcher intent of the package, or null when it has none.
     */
    public static Intent getLaunchIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }
}

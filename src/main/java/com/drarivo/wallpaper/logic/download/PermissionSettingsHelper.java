/*
 * Opens a screen where the user can manage this app's permissions, choosing the path by device:
 * the general system settings, a security-center page, or a permission editor. When the first
 * choice throws, the app-details page for this package is tried instead. The two custom screens
 * are followed 500 ms later by MiuiSettingActivity, through a Runnable posted on the main looper.
 * getSystemProperty separately reads a system property with the getprop command.
 */
package com.drarivo.wallpaper.logic.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.storage.AppSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PermissionSettingsHelper {

    /**
     * Returns the first line of getprop's output, or null when the command cannot be run.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Logger.error("Unable to read sysprop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Logger.error("Exception while closing InputStream", e);
                }
            }
        }
        return line;
    }

    public static void openPermissionSettings(Context activity) {

        PackageManager packageManager = activity.getPackageManager();
        if (DeviceUtils2.shouldOpenSystemSettings(activity)) {
            try {

                Intent settings = new Intent("android.settings.SETTINGS");
                activity.startActivity(settings);
            } catch (Throwable ex) {
                ex.printStackTrace();

                try {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                } catch (Throwable ex2) {
                }
            }
        } else {
            try {

                // The version is read from AppSettings under this key, not from getprop; a missing
                // value throws on toUpperCase and falls through to the app-details page below.
                String current = AppSettings.getInstance(activity).getStringValue("ro.miui.ui.version.name").toUpperCase();

                // Because of the upper-casing, both "V6" and "v6" take the security-center path,
                // and any other value uses the permission editor.
                if (current.equals("V6")) {
                    openMiuiSecurityCenter(activity);
                }
                else {
                    PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.android.settings", "com.miui.securitycenter.permission.AppPermissionsEditor");
                    // The editor is given this app's uid; the delayed MiuiSettingActivity is
                    // posted only if this startActivity did not throw.
                    intent.putExtra("extra_package_uid", packageInfo.applicationInfo.uid);
                    activity.startActivity(intent);

                    new Handler(Looper.getMainLooper()).postDelayed(new MiuiPermissionSettingStarter(activity), 500);
                }
            } catch (Throwable ex) {
                ex.printStackTrace();

                try {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                } catch (Throwable ex2) {
                }


            }
        }
    }

    /**
     * 打开安全中心页
     */
    public static void openMiuiSecurityCenter(Context activity) {
        // Exceptions are caught here, so a failure never reaches the caller's app-details
        // fallback, and MiuiSettingDelayedStarter is posted only after startActivity succeeds.
        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.miui.securitycenter", "com.miui.securitycenter.MainActivity");
            intent.setComponent(comp);

            activity.startActivity(intent);

            // 弹框提示

            new Handler(Looper.getMainLooper()).postDelayed(new MiuiSettingDelayedStarter(activity), 500);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}

// Stand-in for the maker's device-information utility (com.garvinex.device, not served by any
// registry): screen, memory, telephony and network facts read from the Android APIs.
package com.garvinex.device;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.garvinex.util.network.NetworkUtils;

import java.security.SecureRandom;

public class DeviceUtils2 {
    /** Manifest meta-data key that holds the distribution channel. */
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";
    /** ANDROID_ID value shared by many devices of one old Android release, so not unique. */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";
    private static final String UDID_PREFS = "openudid_prefs";
    private static final String UDID_KEY = "openudid";

    private static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static float getDensity(Context context) {
        return getDisplayMetrics(context).density;
    }

    public static int getDisplayDensityDpi(Context context) {
        return getDisplayMetrics(context).densityDpi;
    }

    /**
     * The system status bar height in pixels, or 0 when the platform does not publish it.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The per-app heap limit in megabytes.
     */
    public static int getMemoryClass(Context context) {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
    }

    private static int getScreenLayoutSize(Context context) {
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    /**
     * A tablet has a large or extra-large screen layout.
     */
    public static boolean isTablet(Context context) {
        return getScreenLayoutSize(context) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Same as isTablet.
     */
    public static boolean isPad(Context context) {
        return isTablet(context);
    }

    public static boolean isPhone(Context context) {
        return !isTablet(context);
    }

    /**
     * An extra-large screen layout (at least about 720x960 dp).
     */
    public static boolean isLargeScreen(Context context) {
        return getScreenLayoutSize(context) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * A display with more pixels than full HD (1920x1080).
     */
    public static boolean isLargeDevice(Context context) {
        return (long) getScreenWidth(context) * getScreenHeight(context) > 1920L * 1080L;
    }

    /**
     * Tablets lay out a taller header above the grid lists.
     */
    public static boolean isTallHeaderDevice(Context context) {
        return isTablet(context);
    }

    /**
     * MIUI devices (made by Xiaomi) get their own permission editor; every other device opens the
     * system settings.
     */
    public static boolean shouldOpenSystemSettings(Context context) {
        return !"xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Overshoot is left out when the user has turned animator animations off (API 26+).
     */
    public static boolean isOvershootDisabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !ValueAnimator.areAnimatorsEnabled();
    }

    /**
     * Meizu's SmartBar, reported by the vendor's Build.hasSmartBar(); false on other devices.
     */
    public static boolean hasSmartBar() {
        try {
            return (Boolean) Build.class.getMethod("hasSmartBar").invoke(null);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The distribution channel from the manifest meta-data UMENG_CHANNEL, or null when absent.
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(CHANNEL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The SIM subscriber id, or "" when there is none or the app may not read it.
     */
    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * An OpenUDID-style device id: ANDROID_ID when usable, otherwise a random 64-bit hex id
     * generated once and kept in the app's preferences.
     */
    public static synchronized String getOpenUdid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId) && !BROKEN_ANDROID_ID.equals(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences(UDID_PREFS, Context.MODE_PRIVATE);
        String udid = prefs.getString(UDID_KEY, null);
        if (udid == null) {
            udid = Long.toHexString(new SecureRandom().nextLong());
            prefs.edit().putString(UDID_KEY, udid).commit();
        }
        return udid;
    }

    /**
     * The screen size in pixels as "widthxheight", e.g. "1080x1920".
     */
    public static String getResolution(Context context) {
        return getScreenWidth(context) + "x" + getScreenHeight(context);
    }

    /**
     * The active network as "wifi", "2g", "3g", "4g", "5g", "mobile" (other mobile types) or
     * "none".
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "mobile";
        }
    }

    /**
     * Same as getNetworkType.
     */
    public static String getNetType(Context context) {
        return getNetworkType(context);
    }

    /**
     * The active network's estimated downstream bandwidth in kbps (API 23+), or "" when unknown.
     */
    public static String getNetSpeed(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps == null ? "" : caps.getLinkDownstreamBandwidthKbps() + "kbps";
    }

    /**
     * The operating system and its release, e.g. "Android 10".
     */
    public static String getOsType() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * The device model, e.g. "MI 6".
     */
    public static String getPhoneType() {
        return Build.MODEL;
    }

    /**
     * The platform API level, passed to the keep-alive daemon so that it can build the am command
     * line the running Android release accepts.
     */
    public static String getDaemonArgument() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}

/*
 * Persists the app's settings, counters and one-time flags as key-value pairs through
 * PreferencesManager, and each getter returns a fixed default for a key that was never written.
 * One shared instance is created lazily and keeps the context from the first getInstance call.
 * Every accessor opens PreferencesManager.createInstance on that context per call, so no setting
 * is held in a field. A few methods do more than read or write: upgradeVersionIfNeeded compares
 * the stored version code with the installed one and resets the guide flags,
 * nextGridPromotePosition rotates a stored counter, and the channel checks read manifest meta-data
 * instead of preferences.
 */
package com.drarivo.wallpaper.logic.storage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperMeizu;
import com.garvinex.util.log.Logger;
import com.garvinex.util.market.AppInfo;
import com.garvinex.util.prefs.PreferencesManager;

public class AppSettings {

    /**
     * Kept for the lifetime of the shared instance and passed to PreferencesManager and
     * PackageManager on every call.
     */
    private Context context;
    private static AppSettings instance;
    private final String realHeightKey = "real_height";
    // 软件版本
    private final String versionCodeKey = "version_code";


    /**
     * Paired with alreadySettingEveryDayUpdateKey: setEveryDayUpdate writes both, so a stored
     * false here can be told apart from a switch that was never touched.
     */
    private final String everyDayUpdateKey = "is_every_day_update";
    // 是否曾经设置过每天更新
    private final String alreadySettingEveryDayUpdateKey = "is_already_setting_every_day_update";
    private final String everyDayOnlyWifiKey = "is_every_day_only_wifi";
    private final String everyDayAlarmTimeKey = "every_day_alarm_time";
    // 成功设置壁纸的次数
    private final String setPaperSuccCountKey = "set_paper_succ_count";
    // 每天更新壁纸的运行次数
    private final String everyDayUpdateRunCountKey = "every_day_update_run_count";
    // 每天更新壁纸，屏幕点亮的日期
    private final String everyDayScreenOnDateKey = "every_day_screen_on_date";

    private final String shareOrDownloadPicWithTxtKey = "is_share_or_download_pic_with_txt";

    private final String shareOrDownloadPicWithDateKey = "is_share_or_download_pic_with_date";

    private final String shareOrDownloadPicWithDescKey = "is_share_or_download_pic_with_desc";

    // 设置图片的锁定状态
    private final String setPaperDesktopLockKey = "set_paper_desktop_lock";

    // 新手引导页面1是否显示过
    private final String shownDirection1Key = "is_shown_direction1";
    // 新手引导页面2是否显示过
    private final String shownDirection2Key = "is_shown_direction2";
    // 新手引导页面3是否显示过
    private final String shownDirection3Key = "is_shown_direction3";
    // 新手引导页面4是否显示过
    private final String shownDirection4Key = "is_shown_direction4";

    private final String shownAppwidgetDateDescKey = "is_shown_appwidget_date_desc";


    private final String ignoreVersionCodeKey = "ignore_version_code";

    private final String wallpaperDisplayMethodKey = "wallpaper_display_method";
    // 闪屏广告（NewAdModel 的 JSON）
    private final String splashAdDataKey = "splash_ad_data";

    private final String samungHuaweiSettingKey = "is_samung_huawei_setting";
    // 是否忽略下载提示框
    private final String ignoreDownloadAlertKey = "is_ignore_download_alert";

    private final String shownModifyNameWhenContributeKey = "is_shown_modify_name_when_contribute";

    private final String gridPromotePositionKey = "grid_promote_position";

    private final String dailyPushSwitchKey = "daily_push_swtich";

    private final String installationFirstKey = "installation_first";

    private final String selectedFontKey = "selected_font_key";

    /**
     * Not a preferences key: it names a meta-data entry in the application manifest, read by the
     * two channel checks.
     */
    private final String umengChannelKey = "UMENG_CHANNEL";

    private final String shownExitAdKey = "is_shown_exit_ad";

    private final String createShortcutsForChannelXiaomiKey = "create_one_key_change_shortcuts_for_channel_xiaomi";

    public static AppSettings getInstance(Context context) {
        // Only the first call builds the instance, so the context passed then is the one all later
        // reads and writes use; later arguments are ignored.
        if (instance == null) {
            instance = new AppSettings(context);
        }
        return instance;
    }

    private AppSettings(Context context) {
        this.context = context;
    }

    public boolean isXiaomiChannel() {
        try {
            // If the manifest has no meta-data bundle or no such entry, the null dereference below
            // throws, the catch swallows it and the method returns false.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData.getString(umengChannelKey);
            return channel.equals("xiaomi");
        } catch (Throwable e) {

        }
        return false;
    }

    public boolean isAnzhiChannel() {
        try {
            // Same lookup as isXiaomiChannel, matching the value exactly and case-sensitively.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData.getString(umengChannelKey);
            return channel.equals("anzhi");
        } catch (Throwable e) {

        }
        return false;
    }

    public boolean isShownExitAd() {
        return PreferencesManager.createInstance(context).getBoolean(shownExitAdKey, false);
    }

    public void setShownExitAd(boolean isShown) {
        PreferencesManager.createInstance(context).setBoolean(shownExitAdKey, isShown);
    }

    public void setCreateShortcutsForXiaomi(boolean isCreate) {
        PreferencesManager.createInstance(context).setBoolean(createShortcutsForChannelXiaomiKey, isCreate);
    }

    public boolean isCreateShortcutsForXiaomi() {
        return PreferencesManager.createInstance(context).getBoolean(createShortcutsForChannelXiaomiKey, false);
    }

    public void setDailyPushSwitch(boolean isOn) {
        PreferencesManager.createInstance(context).setBoolean(dailyPushSwitchKey, isOn);
    }

    public boolean isDailyPushSwitch() {
        // Defaults to true when never set, so the switch reads as on until it is explicitly turned
        // off.
        return PreferencesManager.createInstance(context).getBoolean(dailyPushSwitchKey, true);
    }

    public void clearInstallationFirst() {
        // Only ever writes false; once cleared, isInstallationFirst stays false because nothing in
        // this class sets it back to true.
        PreferencesManager.createInstance(context).setBoolean(installationFirstKey, false);
    }

    public boolean isInstallationFirst() {
        return PreferencesManager.createInstance(context).getBoolean(installationFirstKey, true);
    }

    public String getSelectedFont() {
        // Returns an empty string until setSelectedFont has stored a value.
        return PreferencesManager.createInstance(context).getString(selectedFontKey, "");
    }

    public void setSelectedFont(String selectedFont) {
        PreferencesManager.createInstance(context).setString(selectedFontKey, selectedFont);
    }

    public void setSamungHuaweiSetting(boolean samungHuaweiSetting) {
        PreferencesManager.createInstance(context).setBoolean(samungHuaweiSettingKey, samungHuaweiSetting);
    }

    public boolean isSamungHuaweiSetting() {
        return PreferencesManager.createInstance(context).getBoolean(samungHuaweiSettingKey, false);
    }

    public void setWallpaperDisplayMethodDefault() {
        // Code 0 is the value isWallpaperDisplayMethodDefault treats as default;
        // setWallpaperDisplayMethodAlt writes 1.
        PreferencesManager.createInstance(context).setInt(wallpaperDisplayMethodKey, 0);
    }


    public void setWallpaperDisplayMethodAlt() {
        PreferencesManager.createInstance(context);
        PreferencesManager.createInstance(context).setInt(wallpaperDisplayMethodKey, 1);
    }

    public boolean isWallpaperDisplayMethodDefault() {
        int methodCode = 0;
        if (LockWallpaperMeizu.isMeizu()) {
            methodCode = PreferencesManager.createInstance(context).getInt(wallpaperDisplayMethodKey, 0);
        } else {
            methodCode = PreferencesManager.createInstance(context).getInt(wallpaperDisplayMethodKey, 0);
        }
        // Any stored value other than 0 counts as non-default; an unset key reads as 0, so the
        // default method applies until the alt setter runs.
        return methodCode == 0;
    }


    /**
     * 忽略某个版本
     */
    public void setIgnoreVersionCode(int versionCode) {
        PreferencesManager.createInstance(context).setInt(ignoreVersionCodeKey, versionCode);
    }

    public int getIgnoreVersionCode() {
        // Returns -1 until setIgnoreVersionCode has stored a version.
        return PreferencesManager.createInstance(context).getInt(ignoreVersionCodeKey, -1);
    }

    public void setRealHeight(int realHeight) {
        PreferencesManager.createInstance(context).setInt(realHeightKey, realHeight);
    }

    public void setShownDirection1(boolean isShown) {
        PreferencesManager.createInstance(context).setBoolean(shownDirection1Key, isShown);
    }

    public boolean isShownDirection1() {
        // The guide flags default to true when unset; upgradeVersionIfNeeded writes them false
        // explicitly when the last stored version code is below 20006.
        return PreferencesManager.createInstance(context).getBoolean(shownDirection1Key, true);
    }

    public void setShownDirection2(boolean isShown) {
        PreferencesManager.createInstance(context).setBoolean(shownDirection2Key, isShown);
    }

    public boolean isShownDirection3() {
        return PreferencesManager.createInstance(context).getBoolean(shownDirection3Key, true);
    }

    public void setShownDirection3(boolean isShown) {
        PreferencesManager.createInstance(context).setBoolean(shownDirection3Key, isShown);
    }

    public boolean isShownDirection4() {
        return PreferencesManager.createInstance(context).getBoolean(shownDirection4Key, true);
    }

    public void setShownDirection4(boolean isShown) {
        PreferencesManager.createInstance(context).setBoolean(shownDirection4Key, isShown);
    }

    public void setIgnoreDownloadAlert(boolean ignoreDownloadAlert) {
        PreferencesManager.createInstance(context).setBoolean(ignoreDownloadAlertKey, ignoreDownloadAlert);
    }

    public boolean isIgnoreDownloadAlert() {
        return PreferencesManager.createInstance(context).getBoolean(ignoreDownloadAlertKey, false);
    }

    public void setGridPromotePosition(int position) {
        PreferencesManager.createInstance(context).setInt(gridPromotePositionKey, position);
    }

    public int nextGridPromotePosition(int secondPageCell) {
        // Returns the stored position and advances the stored value by one, wrapping to 0 once it
        // reaches secondPageCell. Example with secondPageCell 3: stored 0 becomes 1 and 0 is
        // returned; stored 2 increments to 3, which is not below 3, so 0 is stored and 2 is
        // returned. With secondPageCell of 1 or less, 0 is stored on every call.
        int position = PreferencesManager.createInstance(context).getInt(gridPromotePositionKey, 0);
        position++;
        if (position < secondPageCell) {
            setGridPromotePosition(position);
        } else {
            setGridPromotePosition(0);
        }
        return position - 1;
    }

    public void setShownAppwidgetDateDesc(boolean isShown) {
        PreferencesManager.createInstance(context).setBoolean(shownAppwidgetDateDescKey, isShown);
    }

    public boolean isShownAppwidgetDateDesc() {
        return PreferencesManager.createInstance(context).getBoolean(shownAppwidgetDateDescKey, false);
    }

    public int getRealHeight() {
        // Reads 0 until setRealHeight has stored a value.
        return PreferencesManager.createInstance(context).getInt(realHeightKey, 0);
    }

    /**
     * 保存软件版本号
     */
    public boolean upgradeVersionIfNeeded() {
        // A missing key reads as 0, so a fresh install is treated as an upgrade from version 0 and
        // the first call returns true.
        int lastVersionCode = PreferencesManager.createInstance(context).getInt(versionCodeKey, 0);
        int currentVersionCode = AppInfo.getVersionCode(context);
        if (lastVersionCode < currentVersionCode) {
            // Applies when the last stored version is below 20006, including a fresh install, and
            // writes all four guide flags false.
            if (lastVersionCode < 20006) {
                setShownDirection1(false);
                setShownDirection2(false);
                setShownDirection3(false);
                setShownDirection4(false);
            }
            // Storing the current code makes later calls return false until the installed version
            // code rises again; a downgrade also returns false and leaves the stored code
            // unchanged.
            PreferencesManager.createInstance(context).setInt(versionCodeKey, AppInfo.getVersionCode(context));
            return true;
        }
        return false;
    }

    /**
     * 保存设置的图片的锁的状态
     */
    public void setPaperDesktopLock(int lock) {
        PreferencesManager.createInstance(context).setInt(setPaperDesktopLockKey, lock);
    }

    public int getPaperDesktopLock() {
        return PreferencesManager.createInstance(context).getInt(setPaperDesktopLockKey, 0);
    }

    /**
     * 每天更新开关
     */
    public void setEveryDayUpdate(boolean isOn) {
        Logger.error("saveEveryDayUpdate=" + isOn);
        // Writes the switch and then marks it as set by the user; both keys are written on every
        // call, including when isOn is false.
        PreferencesManager.createInstance(context).setBoolean(everyDayUpdateKey, isOn);
        PreferencesManager.createInstance(context).setBoolean(alreadySettingEveryDayUpdateKey, true);
    }

    /**
     * 获取每天更新开关
     */
    public boolean isEveryDayUpdate() {
        return PreferencesManager.createInstance(context).getBoolean(everyDayUpdateKey, false);
    }


    /**
     * 是否曾经设置过每天更新
     */
    public boolean isAlreadySettingEveryDayUpdate() {
        return PreferencesManager.createInstance(context).getBoolean(alreadySettingEveryDayUpdateKey, false);
    }

    /**
     * 每天更新仅限WiFi开关
     */
    public void setEveryDayOnlyWifi(boolean isOn) {
        PreferencesManager.createInstance(context).setBoolean(everyDayOnlyWifiKey, isOn);
    }

    /**
     * 获取每天更新仅限WiFi开关
     */
    public boolean isEveryDayOnlyWifi() {
        // Defaults to true when never set.
        return PreferencesManager.createInstance(context).getBoolean(everyDayOnlyWifiKey, true);
    }

    /**
     * 设置每天更新定时任务执行的时间点
     */
    public void setEveryDayAlarmTime(long alarmTime) {
        PreferencesManager.createInstance(context).setLong(everyDayAlarmTimeKey, alarmTime);
    }

    /**
     * 获取每天更新定时任务执行的时间点
     */
    public long getEveryDayAlarmTime() {
        // Returns 0 until setEveryDayAlarmTime has stored a value.
        return PreferencesManager.createInstance(context).getLong(everyDayAlarmTimeKey, 0);
    }

    /**
     * 保存设置壁纸成功次数
     */
    public void setSetPaperSuccCount(int count) {
        // Stores the absolute count; there is no increment here, so counting another success means
        // reading the current value and writing the new total.
        PreferencesManager.createInstance(context).setInt(setPaperSuccCountKey, count);
    }


    /**
     * 获取设置壁纸成功次数
     */
    public int getSetPaperSuccCount() {
        return PreferencesManager.createInstance(context).getInt(setPaperSuccCountKey, 0);
    }

    /**
     * 每天更新壁纸的运行次数
     */
    public void setEveryDayUpdateRunCount(int count) {
        PreferencesManager.createInstance(context).setInt(everyDayUpdateRunCountKey, count);
    }


    /**
     * 获取每天更新壁纸的运行次数
     */
    public int getEveryDayUpdateRunCount() {
        return PreferencesManager.createInstance(context).getInt(everyDayUpdateRunCountKey, 0);
    }

    /**
     * 保存每天更新壁纸屏幕点亮的日期
     */
    public void setEveryDayScreenOnDate(long date) {
        PreferencesManager.createInstance(context).setLong(everyDayScreenOnDateKey, date);
    }


    /**
     * 获取每天更新壁纸屏幕点亮的日期
     */
    public long getEveryDayScreenOnDate() {
        return PreferencesManager.createInstance(context).getLong(everyDayScreenOnDateKey, 0);
    }

    public void setShareOrDownloadWithTxt(boolean isOn) {
        PreferencesManager.createInstance(context).setBoolean(shareOrDownloadPicWithTxtKey, isOn);
    }

    public boolean isShareOrDownloadWithTxt() {
        // All three share and download flags default to true when unset.
        return PreferencesManager.createInstance(context).getBoolean(shareOrDownloadPicWithTxtKey, true);
    }

    public void setShareOrDownloadWithDate(boolean isOn) {
        PreferencesManager.createInstance(context).setBoolean(shareOrDownloadPicWithDateKey, isOn);
    }

    public boolean isShareOrDownloadWithDate() {
        return PreferencesManager.createInstance(context).getBoolean(shareOrDownloadPicWithDateKey, true);
    }

    public void setShareOrDownloadWithDesc(boolean isOn) {
        PreferencesManager.createInstance(context).setBoolean(shareOrDownloadPicWithDescKey, isOn);
    }

    public boolean isShareOrDownloadWithDesc() {
        return PreferencesManager.createInstance(context).getBoolean(shareOrDownloadPicWithDescKey, true);
    }

    public void setShownModifyNameWhenContribute() {
        // Only ever sets the flag to true; nothing in this class resets it.
        PreferencesManager.createInstance(context).setBoolean(shownModifyNameWhenContributeKey, true);
    }

    public boolean isShownModifyNameWhenContribute() {
        return PreferencesManager.createInstance(context).getBoolean(shownModifyNameWhenContributeKey, false);
    }

    public void putString(String key, String s) {
        // Writes under a caller-chosen key into the same preferences as the named keys above, so
        // passing one of those keys overwrites that setting.
        PreferencesManager.createInstance(context).setString(key, s);
    }

    public String getStringValue(String key) {
        // Returns an empty string for a key that was never written.
        return PreferencesManager.createInstance(context).getString(key, "");
    }

    /**
     * The JSON of the app's own splash ad; empty when none was stored.
     */
    public String getSplashAdData() {
        return PreferencesManager.createInstance(context).getString(splashAdDataKey, "");
    }
}

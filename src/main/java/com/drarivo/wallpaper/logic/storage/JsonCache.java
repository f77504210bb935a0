/*
 * Keeps raw JSON strings in PreferencesManager, each under its own key, so cached responses
 * persist. getInstance lazily creates one shared instance bound to the first Context passed, and
 * later contexts are ignored. Each getter returns an empty string when nothing is stored. Most
 * accessors synchronize on the instance, so calls on one key do not interleave.
 */
package com.drarivo.wallpaper.logic.storage;

import android.content.Context;

import com.garvinex.util.prefs.PreferencesManager;

public class JsonCache {

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static JsonCache instance;
    /**
     * The Context from the first getInstance call, used for every preferences access afterwards.
     */
    private Context context;
    private final String jsonKey = "jsonStr";
    private final String hotContributeKey = "hot_contribute_jsonStr";
    private final String photoGraphyKey = "photo_graphy_jsonStr";
    private final String appMarketKey = "app_markte_jsonStr";
    /**
     * AppSettingStore reads and parses this key.
     */
    private final String appSettingKey = "app_setting_jsonStr";
    /**
     * PromoteDao.getPromoteGrid reads this key.
     */
    private final String promoteEveryDayKey = "promote_every_day_json_str";
    private final String promoteListKey = "promote_list_json_str";
    private final String oneKeyChangeKey = "one_key_change_json_str";

    private JsonCache(Context context) {
        this.context = context;
    }

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public synchronized static JsonCache getInstance(Context context) {
        if (instance == null) {
            instance = new JsonCache(context);
        }
        return instance;
    }

    public synchronized String getJsonStr() {
        return PreferencesManager.getInstance(context).getString(jsonKey, "");
    }

    public synchronized void setJsonStr(String str) {
        PreferencesManager.getInstance(context).setString(jsonKey, str);
    }

    public synchronized String getHotContribute() {
        return PreferencesManager.getInstance(context).getString(hotContributeKey, "");
    }

    public synchronized void setHotContribute(String str) {
        PreferencesManager.getInstance(context).setString(hotContributeKey, str);
    }

    public synchronized String getPhotoGraphy() {
        return  PreferencesManager.getInstance(context).getString(photoGraphyKey, "");
    }

    public synchronized void setPhotoGraphy(String str) {
        PreferencesManager.getInstance(context).setString(photoGraphyKey, str);
    }

    public synchronized String getAppMarket() {
        return PreferencesManager.getInstance(context).getString(appMarketKey, "");
    }

    public synchronized void setAppMarket(String str) {
        PreferencesManager.getInstance(context).setString(appMarketKey, str);
    }

    public synchronized String getAppSetting() {
        return PreferencesManager.getInstance(context).getString(appSettingKey, "");
    }

    public synchronized void setAppSetting(String str) {
        PreferencesManager.getInstance(context).setString(appSettingKey, str);
    }

    public synchronized String getPromoteEveryDay() {
        return PreferencesManager.getInstance(context).getString(promoteEveryDayKey, "");
    }

    public synchronized void setPromoteEveryDay(String str) {
        PreferencesManager.getInstance(context).setString(promoteEveryDayKey, str);
    }

    public synchronized String getPromoteList() {
        return PreferencesManager.getInstance(context).getString(promoteListKey, "");
    }

    public synchronized void setPromoteList(String str) {
        PreferencesManager.getInstance(context).setString(promoteListKey, str);
    }

    /**
     * Removes the key entirely, so getPromoteEveryDay then returns the empty default and
     * PromoteDao.getPromoteGrid returns null.
     */
    public synchronized void clearPromoteEveryDay() {
        PreferencesManager.getInstance(context).remove(promoteEveryDayKey);
    }

    public synchronized void setOneKeyChange(String str) {
        PreferencesManager.getInstance(context).setString(oneKeyChangeKey, str);
    }

    /**
     * Unlike the other accessors, this one is not synchronized.
     */
    public String getOneKeyChange() {
        return PreferencesManager.getInstance(context).getString(oneKeyChangeKey, "");
    }

}

/*
 * Parses the promotion configuration response and persists its parts, and also parses other
 * promotion JSON strings into models. parsePromoteConfig saves exit-promotion apps to the database
 * through PromoteDao and ActiveAndroid. It also caches app markets, the daily promotion, the list
 * promotion and the settings block in JsonCache, and writes two flags into AppSettings. The other
 * parse methods each turn one JSON string into a model list or a single ad. They return null on
 * empty input or on any parse failure, because their result is assigned only after the whole loop
 * succeeds. parseWallpaperListAd and filterInstalledApps drop apps already installed on the
 * device.
 */
package com.drarivo.wallpaper.logic.parser;

import android.content.Context;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.garvinex.util.market.AppInfo;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.model.AppMarketModel;
import com.drarivo.wallpaper.logic.model.AppSettingModel;
import com.drarivo.wallpaper.logic.model.PromoteAppModel;
import com.drarivo.wallpaper.logic.model.PromoteGridModel;
import com.drarivo.wallpaper.logic.model.PromoteModel;
import com.drarivo.wallpaper.logic.model.WallpaperListAdModel;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.storage.JsonCache;
import com.drarivo.wallpaper.logic.storage.PromoteDao;
import com.drarivo.wallpaper.logic.image.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromoteParser {

    /**
     * Returns the setting_config object as a string. It returns null when the input is empty,
     * result is not 1, data or setting_config is missing, or parsing throws. Side effects happen
     * in the order the code runs, so a failure midway leaves the earlier deletes and cache writes
     * in place.
     */
    public static Object parsePromoteConfig(Context context, String jsonString) {
        Logger.error("", "promote parse=" + jsonString);
        Object object = null;
        if (TextUtils.isEmpty(jsonString)) {
            object = null;
        } else {
            try {
                JSONObject response = new JSONObject(jsonString);
                // Unlike the response parsers in the other files, a failed result gives null here
                // rather than an ErrorModel, so callers get no reason.
                if (response.optInt("result") != 1) {
                    object = null;
                } else {
                    JSONObject responseData = response.optJSONObject("data");
                    if (responseData != null) {
                        JSONObject promoteConfigObject = responseData.optJSONObject("app_recommend");
                        // Stored promotes are cleared whenever app_recommend is present, even if
                        // it has no entrance or app_quit entries; in that case the table stays
                        // empty.
                        if (promoteConfigObject != null) {
                            // clear old promotes
                            PromoteDao.deleteAllPromotes();

                            // cache the entrance
                            JSONObject jsonObjectEntrance = promoteConfigObject.optJSONObject("entrance");
                            if (jsonObjectEntrance != null) {
                                JSONArray apps = jsonObjectEntrance.optJSONArray("app_quit");
                                if (apps != null) {
                                    // All app_quit rows are saved in one transaction. If any row
                                    // throws, endTransaction runs without
                                    // setTransactionSuccessful, so none of this batch is kept, and
                                    // the exception goes on to the outer catch.
                                    ActiveAndroid.beginTransaction();
                                    try {
                                        int size = apps.length();
                                        for (int i = 0; i < size; ++i) {
                                            PromoteModel promoteModel = new PromoteModel();
                                            JSONObject appJsonObject = apps.optJSONObject(i);

                                            // promot_start is parsed by DateUtil.parseDateTime,
                                            // and the start is stored in epoch milliseconds.
                                            Date promoteStartDate = DateUtil.parseDateTime(appJsonObject
                                                    .optString("promot_start"));
                                            long promoteStatrt = promoteStartDate.getTime();
                                            promoteModel.setPromoteStart(promoteStatrt);

                                            promoteModel.setPackageName(appJsonObject.optString("package_name"));
                                            promoteModel.setTitle(appJsonObject.optString("title"));
                                            promoteModel.setPrmoteId(appJsonObject.optLong("id"));
                                            promoteModel.setIconUrl(appJsonObject.optString("icon_url"));
                                            promoteModel.setAppId(appJsonObject.optLong("app_id"));
                                            promoteModel.setDownloadUrl(appJsonObject.optString("download_url"));
                                            promoteModel.setCoverUrl(appJsonObject.optString("cover_url"));
                                            promoteModel.setLinkUrl(appJsonObject.optString("link_url"));
                                            // The end time comes from DateUtil.addDays, applied to
                                            // the start date and days2promot; a missing
                                            // days2promot reads as 0.
                                            long promoteEnd = DateUtil.addDays(promoteStartDate,
                                                    appJsonObject.optInt("days2promot"));

                                            Logger.error("",
                                                    DateUtil.formatDateMinute(promoteStatrt) + "==="
                                                            + DateUtil.formatDateMinute(promoteEnd));
                                            promoteModel.setPromoteEnd(promoteEnd);
                                            promoteModel.setDownloadPriority(appJsonObject.optString("download_priority"));
                                            // The same id value feeds both setPrmoteId and
                                            // setModelId.
                                            promoteModel.setModelId(appJsonObject.optLong("id"));
                                            promoteModel.setDesc(appJsonObject.optString("desc"));
                                            // updateTime records when this parse ran; it is not a
                                            // server value.
                                            promoteModel.setUpdateTime(System.currentTimeMillis());
                                            promoteModel.save();
                                        }
                                        ActiveAndroid.setTransactionSuccessful();
                                    } finally {
                                        ActiveAndroid.endTransaction();
                                    }
                                }
                            }

                            // cache the AppMarket
                            JSONArray jsonArrayAppMarket = promoteConfigObject.optJSONArray("app_store");
                            if (jsonArrayAppMarket != null) {
                                // The app_store array is cached as its raw JSON string. Nothing is
                                // cleared when it is absent, so an earlier cached value stays.
                                JsonCache.getInstance(context).setAppMarket(jsonArrayAppMarket.toString());
                            }
                        }

                        JSONObject promoteFeedJSONObject = responseData.optJSONObject("promote_feed");

                        // The daily promotion is cleared before the feed is read, so it is set
                        // again only if this response carries a non-empty every_day value. A
                        // missing promote_feed leaves it cleared.
                        JsonCache.getInstance(context).clearPromoteEveryDay();

                        if (promoteFeedJSONObject != null) {
                            JSONArray objects = promoteFeedJSONObject.optJSONArray("objects");
                            int objectSize = objects.length();
                            for (int i = 0; i < objectSize; i++) {
                                JSONObject object0 = objects.optJSONObject(i);
                                if (object0 != null) {

                                    // Entries are matched on module promote_feed_info plus a key.
                                    // Entries with any other module or key are ignored, and each
                                    // matching entry is written in turn.
                                    if (object0.optString("module").equals("promote_feed_info")
                                            && object0.optString("key").equals("every_day")) {
                                        String everyDay = object0.optString("value");
                                        if (!TextUtils.isEmpty(everyDay)) {
                                            JsonCache.getInstance(context).setPromoteEveryDay(everyDay);
                                        }

                                    } else if (object0.optString("module").equals("promote_feed_info")
                                            && object0.optString("key").equals("wallpaper_list")) {
                                        String list = object0.optString("value");
                                        if (!TextUtils.isEmpty(list)) {
                                            // Unlike every_day, the wallpaper_list value is not
                                            // cleared first, so an absent or empty value leaves
                                            // the previously cached list.
                                            JsonCache.getInstance(context).setPromoteList(list);
                                        }

                                    } else if (object0.optString("module").equals("promote_feed_info")
                                            && object0.optString("key").equals("promote_for_anzhi")) {
                                        // This flag, like the shortcut flag below, is written only
                                        // when its entry is present, so otherwise the earlier
                                        // setting stands. A present entry with no value stores
                                        // false.
                                        boolean shownAnzhi = object0.optBoolean("value", false);
                                        AppSettings.getInstance(context).setShownExitAd(shownAnzhi);

                                    } else if (object0.optString("module").equals("promote_feed_info")
                                            && object0.optString("key").equals("create_one_key_change_shortcuts_for_channel_xiaomi")) {
                                        boolean createShortcutsForXiaomi = object0.optBoolean("value", false);
                                        AppSettings.getInstance(context).setCreateShortcutsForXiaomi(createShortcutsForXiaomi);

                                    }

                                }
                            }
                        }

                        JSONObject jsonObjectAppSetting = responseData.optJSONObject("setting_config");
                        if (jsonObjectAppSetting != null) {
                            // The setting_config block is both cached and returned as the same
                            // string.
                            JsonCache.getInstance(context).setAppSetting(jsonObjectAppSetting.toString());
                            object = jsonObjectAppSetting.toString();

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return object;
    }

    /**
     * 过滤已经安装过的应用
     */
    public static List<PromoteAppModel> filterInstalledApps(Context context, List<PromoteAppModel> list) {
        List<PromoteAppModel> targetList = null;
        if (list == null) {
            targetList = null;
        } else {
            targetList = new ArrayList<PromoteAppModel>();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                PromoteAppModel appModel = list.get(i);
                if (!AppInfo.isInstalled(context, appModel.packageName)) {
                    targetList.add(list.get(i));
                }
            }
        }

        return targetList;
    }

    /**
     * Expects a JSON array of objects with verbose_name, package_name and name keys; missing keys
     * become empty strings. Any failure, including a top-level object instead of an array, returns
     * null rather than a partial list.
     */
    public static List<AppMarketModel> parseAppMarkets(String jsonStr) {
        List<AppMarketModel> applications = null;
        if (TextUtils.isEmpty(jsonStr)) {
            applications = null;
        } else {
            try {
                JSONArray jsonArray = new JSONArray(jsonStr);
                if (jsonArray != null) {
                    List<AppMarketModel> list = new LinkedList<AppMarketModel>();

                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        AppMarketModel model = new AppMarketModel();

                        model.setVerboseName(jsonObject.optString("verbose_name"));
                        model.setPackageName(jsonObject.optString("package_name"));
                        model.setName(jsonObject.optString("name"));

                        list.add(model);
                    }

                    applications = list;
                }
            } catch (Throwable t) {

            }
        }

        return applications;
    }

    /**
     * Builds every ad entry from a JSON array, then returns only one of them, chosen by
     * AppSettings.nextGridPromotePosition from the number of usable entries. It returns null when
     * the input is empty, no entry is usable, or parsing fails.
     */
    public static WallpaperListAdModel parseWallpaperListAd(Context context, String jsonStr) {
        WallpaperListAdModel advertModel = null;
        if (TextUtils.isEmpty(jsonStr)) {
            advertModel = null;
        } else {
            try {
                JSONArray jsonArray = new JSONArray(jsonStr);
                if (jsonArray != null) {
                    List<WallpaperListAdModel> list = new LinkedList<WallpaperListAdModel>();
                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        WallpaperListAdModel model = new WallpaperListAdModel();

                        model.setType(jsonObject.optString("type"));
                        model.setTitle(jsonObject.optString("title"));
                        model.setLinkUrl(jsonObject.optString("link_url"));

                        JSONArray jsonArrayPromote = jsonObject.optJSONArray("apps");
                        if (jsonArrayPromote != null && jsonArrayPromote.length() > 0) {
                            List<PromoteAppModel> promotes = new ArrayList<PromoteAppModel>();
                            int appsSize = jsonArrayPromote.length();
                            for (int j = 0; j < appsSize; j++) {
                                JSONObject jsonPromote = jsonArrayPromote.optJSONObject(j);
                                PromoteAppModel modelPromote = new PromoteAppModel();
                                modelPromote.apkUrl = jsonPromote.optString("apkUrl");
                                modelPromote.appName = jsonPromote.optString("appName");
                                modelPromote.iconUrl = jsonPromote.optString("iconUrl");
                                modelPromote.packageName = jsonPromote.optString("packageName");

                                // Apps already installed are dropped here, so promotes holds only
                                // apps that can still be offered.
                                if (!AppInfo.isInstalled(context, modelPromote.packageName)) {
                                    promotes.add(modelPromote);
                                }
                            }
                            // When the apps array is missing or empty, no promote list is set on
                            // the model.
                            model.setPromoteAppList(promotes);
                        }
                        // A zuiapp entry is kept only if at least one of its apps is not
                        // installed; every other type is kept. E.g. take three entries where the
                        // only zuiapp one has all its apps installed: the list holds 2, and
                        // nextGridPromotePosition is called with 2.
                        if (model.getType().equals("zuiapp")) {
                            List<PromoteAppModel> apps = model.getPromoteAppList();
                            if (apps != null && !apps.isEmpty()) {
                                list.add(model);
                            }
                        } else {
                            list.add(model);
                        }
                    }

                    // size2 is the count after filtering. The index returned for it is passed
                    // straight to list.get, so it must lie in 0..size2-1; an index outside that
                    // range throws, is caught, and gives null.
                    int size2 = list.size();
                    if (list.isEmpty()) {
                        advertModel = null;
                    } else {
                        // 获取广告的位置
                        int nextGridPromotePosition = AppSettings.getInstance(context).nextGridPromotePosition(size2);
                        // 获取当前广告的model
                        advertModel = list.get(nextGridPromotePosition);
                    }
                }
            } catch (Throwable t) {
                // DO Nothing
            }
        }

        return advertModel;
    }

    /**
     * Reads the pulldown_items array of a JSON object into AppSettingModel entries. A missing
     * array or any parse failure gives null, and an empty array gives an empty list. type is read
     * as an int and is 0 when missing.
     */
    public static List<AppSettingModel> parseAppSettings(String jsonStr) {
        List<AppSettingModel> appSettingModels = null;
        if (TextUtils.isEmpty(jsonStr)) {
            appSettingModels = null;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject != null) {
                    JSONArray jsonArray = jsonObject.optJSONArray("pulldown_items");
                    if (jsonArray != null) {
                        List<AppSettingModel> list = new LinkedList<AppSettingModel>();

                        int size = jsonArray.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObjectModel = jsonArray.optJSONObject(i);
                            AppSettingModel model = new AppSettingModel();
                            model.setDetail(jsonObjectModel.optString("detail"));
                            model.setTitle(jsonObjectModel.optString("title"));
                            model.setType(jsonObjectModel.optInt("type"));
                            model.setIconImage(jsonObjectModel.optString("icon_image"));
                            model.setTitleConstantKey(jsonObjectModel.optString("title_constant_key"));
                            list.add(model);
                        }

                        appSettingModels = list;
                    }
                }
            } catch (Throwable t) {

            }
        }

        return appSettingModels;
    }

    /**
     * Reads one top-level position and applies it to every model parsed from promote_data, so all
     * grid entries share the same position.
     */
    public static List<PromoteGridModel> parsePromoteGrid(String jsonStr) {
        List<PromoteGridModel> promoteGridModels = null;
        if (TextUtils.isEmpty(jsonStr)) {
            promoteGridModels = null;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                int position = jsonObject.optInt("position");

                JSONArray jsonArray = jsonObject.optJSONArray("promote_data");
                if (jsonArray != null) {
                    List<PromoteGridModel> list = new LinkedList<PromoteGridModel>();

                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonObjectModel = jsonArray.optJSONObject(i);
                        PromoteGridModel model = new PromoteGridModel();

                        model.setType(jsonObjectModel.optString("type"));
                        model.setTitle(jsonObjectModel.optString("title"));
                        model.setDetail(jsonObjectModel.optString("detail"));
                        model.setPositionStr(jsonObjectModel.optString("positive_str"));
                        model.setNegativeStr(jsonObjectModel.optString("negative_str"));
                        model.setImgUrl(jsonObjectModel.optString("img_url"));
                        // promote_start and promote_end are converted to epoch milliseconds
                        // through DateUtil.parseDateTime. If either cannot be turned into a time,
                        // the whole parse fails and returns null, not a partial list.
                        model.setPromoteStart(DateUtil.parseDateTime(jsonObjectModel.optString("promote_start"))
                                .getTime());
                        model.setPromoteEnd(DateUtil.parseDateTime(jsonObjectModel.optString("promote_end")).getTime());
                        model.setSort(jsonObjectModel.optInt("sort"));
                        // optBoolean without a default gives false when enable is missing.
                        model.setEnable(jsonObjectModel.optBoolean("enable"));
                        model.setWebUrl(jsonObjectModel.optString("web_url"));

                        model.setPosition(position);
                        list.add(model);
                    }

                    promoteGridModels = list;
                }
            } catch (Throwable t) {

            }
        }

        return promoteGridModels;
    }

}

/*
 * Reads the cached app-setting JSON string from JsonCache, parses it with PromoteParser, and
 * returns the first parsed model, or null when parsing yields no models.
 */
package com.drarivo.wallpaper.logic.storage;

import android.content.Context;

import com.drarivo.wallpaper.logic.model.AppSettingModel;
import com.drarivo.wallpaper.logic.parser.PromoteParser;

import java.util.List;

public class AppSettingStore {

    public static AppSettingModel getAppSetting(Context context) {
        List<AppSettingModel> models = PromoteParser.parseAppSettings(JsonCache.getInstance(context).getAppSetting());
        if (models == null || models.isEmpty()) return null;
        return models.get(0);
    }

}

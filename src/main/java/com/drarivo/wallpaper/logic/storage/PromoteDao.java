/*
 * Selects a single promotion from one of two sources. getPromote reads PromoteModel rows from the
 * database and returns the least recently updated active row whose package is not installed.
 * getPromoteGrid parses the cached promote-every-day JSON and returns the enabled, active entry
 * with the lowest sort value. Both return null when nothing qualifies or when anything throws.
 */
package com.drarivo.wallpaper.logic.storage;

import android.content.Context;
import android.text.TextUtils;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.drarivo.wallpaper.logic.download.PackageInstalledChecker;
import com.drarivo.wallpaper.logic.model.PromoteGridModel;
import com.drarivo.wallpaper.logic.model.PromoteModel;
import com.drarivo.wallpaper.logic.parser.PromoteParser;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PromoteDao {

    public static PromoteModel getPromote(Context context) {
        try {
            // When isAnzhiChannel is true and isShownExitAd is false, no promotion is returned.
            if (AppSettings.getInstance(context).isAnzhiChannel()
                    && !AppSettings.getInstance(context).isShownExitAd()) {
                return null;
            }

            long now = System.currentTimeMillis();
            // The bounds are strict, so a row is active only while promoteStart < now <
            // promoteEnd. Ascending update_time puts the least recently updated row first.
            List<PromoteModel> models = new Select().from(PromoteModel.class)
                    .where("promoteStart <? and promoteEnd >?", now, now)
                    .orderBy("update_time asc")
                    .execute();
            if (models == null) return null;

            // drop promotions whose app is already installed
            List<PromoteModel> inslledModels = new LinkedList<PromoteModel>();
            int size = models.size();
            for (int i = 0; i < size; i++) {
                String packageName = models.get(i).getPackageName();
                if (PackageInstalledChecker.isPackageInstalled(context, packageName)) {
                    inslledModels.add(models.get(i));
                }
            }
            // Collecting first and removing after the loop avoids changing the list while indexing
            // through it.
            models.removeAll(inslledModels);

            if (models == null || models.isEmpty()) return null;
            // Example: rows A (older update_time) and B, with A's package installed, leave only B,
            // so B is returned.
            return models.get(0);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void deleteAllPromotes() {
        try {
            new Delete().from(PromoteModel.class).execute();
        } catch (Throwable t) {
        }
    }

    public static PromoteGridModel getPromoteGrid(Context context) {
        try {
            String jsonStr = JsonCache.getInstance(context).getPromoteEveryDay();
            // An empty string also covers the key removed by JsonCache.clearPromoteEveryDay.
            if (TextUtils.isEmpty(jsonStr)) return null;

            List<PromoteGridModel> models = PromoteParser.parsePromoteGrid(jsonStr);
            if (models == null || models.isEmpty()) return null;

            List<PromoteGridModel> inslledModels = new LinkedList<PromoteGridModel>();
            long currentTime = System.currentTimeMillis();
            int size = models.size();
            for (int i = 0; i < size; i++) {
                PromoteGridModel promoteGridModel = models.get(i);
                // Entries are kept here when enabled and inside their time window. Whether the
                // package is installed is not checked, whatever the list's name suggests.
                if (promoteGridModel.isEnable()
                        && promoteGridModel.getPromoteStart() < currentTime
                        && promoteGridModel.getPromoteEnd() > currentTime) {
                    inslledModels.add(promoteGridModel);
                }
            }

            if (inslledModels.isEmpty()) return null;
            // The ascending sort order makes the lowest sort value win. For example, sorts 3, 1
            // and 2 return the entry with 1.
            Collections.sort(inslledModels, new PromoteSortComparator());

            return inslledModels.get(0);
        } catch (Throwable t) {
        }
        return null;
    }

}

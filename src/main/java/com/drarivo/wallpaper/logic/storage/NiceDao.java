/*
 * Records and checks whether the current user has marked a picture nice. Rows are keyed by picture
 * id and the user id that UserInfoStore returns.
 */
package com.drarivo.wallpaper.logic.storage;

import android.content.Context;

import com.activeandroid.query.Select;
import com.drarivo.wallpaper.logic.model.NiceModel;

public class NiceDao {

    public static boolean isNice(Context context, long picId) {
        try {
            long userId = UserInfoStore.getInstance(context).getUserId();
            NiceModel model = new Select().from(NiceModel.class)
                    .where("picId=? and userId=?", picId, userId)
                    .orderBy("RANDOM()")
                    .executeSingle();
            // A missing row, a row with the flag off, and any query error all count as not nice.
            if (model != null && model.isNice()) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    public static void setNice(Context context, long picId) {
        try {
            long userId = UserInfoStore.getInstance(context).getUserId();

            // Each call inserts a new row without looking for an existing one. When several rows
            // exist for the pair, isNice reads an arbitrary one through RANDOM().
            NiceModel model = new NiceModel();
            model.setUserId(userId);
            model.setPicId(picId);
            model.setNice(true);
            model.save();
        } catch (Throwable e) {
        }
    }


}

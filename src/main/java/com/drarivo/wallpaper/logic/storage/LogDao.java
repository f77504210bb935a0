/*
 * Saves image-load error logs as LogDBModel rows, lists them, and deletes a given list of them.
 * Every method synchronizes on the class, so saving, listing and deleting never overlap. A list
 * returned by getAllLogs can be passed to deleteLogs to remove exactly those rows.
 */
package com.drarivo.wallpaper.logic.storage;

import android.content.Context;

import com.activeandroid.query.Select;
import com.drarivo.wallpaper.logic.model.LogDBModel;
import com.drarivo.wallpaper.logic.parser.LogJsonParser;

import java.util.List;

public class LogDao {

    public static synchronized List<LogDBModel> getAllLogs() {
        List<LogDBModel> models = null;
        try {
            models = new Select().from(LogDBModel.class).execute();
        } catch (Throwable t) {
        }
        return models;
    }

    public static synchronized void saveLog(Context context, String imageUrl, String picId, String resultJsonStr, int requestType) {
        try {
            LogDBModel logModel = new LogDBModel();
            // LogJsonParser builds the stored JSON text from the failing URL, picture id, response
            // text and request type.
            logModel.setLogJsonStr(LogJsonParser.buildImageLoadErrorLog(context, imageUrl, picId, resultJsonStr, requestType));
            logModel.save();
        } catch (Throwable t) {
        }
    }

    /**
     * A null list is ignored. This method has no catch, so an exception from delete ends the loop
     * and reaches the caller.
     */
    public static synchronized void deleteLogs(List<LogDBModel> logModels) {
        if (logModels != null) {
            int size = logModels.size();
            for (int i = 0; i < size; i++) {
                LogDBModel logDBModel = logModels.get(i);
                logDBModel.delete();
            }
        }
    }

}

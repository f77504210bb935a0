/*
 * Parses a tag list response: it replaces the locally stored tags with the new ones and returns
 * them as TagModel objects. A result other than 1 yields an ErrorModel with the server's reason.
 * Empty input, a missing data object or a parse failure return null.
 */
package com.drarivo.wallpaper.logic.parser;

import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.drarivo.wallpaper.logic.model.ErrorModel;
import com.drarivo.wallpaper.logic.model.TagModel;
import com.drarivo.wallpaper.logic.storage.TagDao;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagParser {

    public static Object parseTags(String responseJson) {
        Object object = null;
        if (!TextUtils.isEmpty(responseJson)) {
            try {
                JSONObject root = new JSONObject(responseJson);
                if (root.optInt("result") != 1) {
                    ErrorModel errorModel = new ErrorModel();
                    errorModel.setReason(root.optString("reason"));
                    object = errorModel;
                } else {
                    JSONObject data = root.optJSONObject("data");
                    if (data != null) {
                        List<TagModel> models = new LinkedList<TagModel>();

                        JSONArray arrayTags = data.optJSONArray("tags");
                        // A data object without a tags array leaves the stored tags untouched and
                        // returns an empty list.
                        if (arrayTags != null) {
                            // The old tags are deleted first, so after a successful save the
                            // stored set holds only the tags from this response.
                            TagDao.deleteAllTags();

                            // Saves run in one transaction. If any save throws, endTransaction
                            // runs without the success mark, so this batch is not kept, and the
                            // outer catch makes the method return null.
                            ActiveAndroid.beginTransaction();
                            try {
                                int arraySize = arrayTags.length();
                                for (int i = 0; i < arraySize; i++) {
                                    TagModel model = new TagModel();
                                    JSONObject jsonObject = arrayTags.optJSONObject(i);

                                    model.setTagId(jsonObject.optLong("id"));
                                    // The server's id field becomes tagId, and its name field
                                    // becomes the model title.
                                    model.setTitle(jsonObject.optString("name"));
                                    model.save();
                                    models.add(model);
                                }
                                ActiveAndroid.setTransactionSuccessful();
                            } finally {
                                ActiveAndroid.endTransaction();
                            }
                        }

                        object = models;
                    }
                }

            } catch (Exception exception) {
                // do nothing
            }
        }

        return object;
    }
}

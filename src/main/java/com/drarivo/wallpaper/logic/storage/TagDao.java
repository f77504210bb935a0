/*
 * Loads and deletes all TagModel rows with ActiveAndroid queries, discarding any Throwable either
 * query raises.
 */
package com.drarivo.wallpaper.logic.storage;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.drarivo.wallpaper.logic.model.TagModel;

import java.util.List;

public class TagDao {

    public static List<TagModel> getAllTags() {
        List<TagModel> tags = null;
        try {
            tags = new Select().from(TagModel.class).execute();
        } catch (Throwable e) {

        }
        // Null, not an empty list, when the select throws.
        return tags;
    }

    public static void deleteAllTags() {
        try {
            new Delete().from(TagModel.class).execute();

        } catch (Throwable e) {

        }
    }

}

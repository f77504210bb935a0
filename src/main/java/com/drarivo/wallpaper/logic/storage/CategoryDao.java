/*
 * Lists and clears all stored CategoryModel rows through ActiveAndroid queries. Any Throwable is
 * swallowed, so on failure callers get null or a silent no-op.
 */
package com.drarivo.wallpaper.logic.storage;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.drarivo.wallpaper.logic.model.CategoryModel;

import java.util.List;

public class CategoryDao {

    public static List<CategoryModel> getAllCategories() {
        // Stays null when the query throws, so callers must handle null as well as an empty list.
        List<CategoryModel> categories = null;
        try {
            categories = new Select().from(CategoryModel.class).execute();
        } catch (Throwable t) {
        }
        return categories;
    }

    public static void deleteAllCategories() {
        try {
            new Delete().from(CategoryModel.class).execute();
        } catch (Throwable t) {
        }
    }

}

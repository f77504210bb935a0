/*
 * Turns JSON responses from the wallpaper API into model objects. Each method returns Object, so
 * the caller must test the type. The result is null for empty content, a missing data object or
 * any parsing error. It is an ErrorModel carrying the reason when result is not 1, and the parsed
 * models otherwise. parseCategories also replaces the stored categories, while parseImages only
 * reads stored descriptions and merges them into each image.
 */
package com.drarivo.wallpaper.logic.parser;

import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.drarivo.wallpaper.logic.model.CategoryModel;
import com.drarivo.wallpaper.logic.model.ErrorModel;
import com.drarivo.wallpaper.logic.model.ImageDescModel;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.logic.model.ImageTagModel;
import com.drarivo.wallpaper.logic.storage.CategoryDao;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiResponseParser {
    public static Object parseCategories(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(content);
            // optInt yields 0 when result is absent, so a response without it is treated as an
            // error.
            int result = json.optInt("result");
            if (result != 1) {
                ErrorModel errorModel = new ErrorModel();
                String reason = json.optString("reason");
                errorModel.setReason(reason);
                return errorModel;
            }
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                return null;
            }
            List<CategoryModel> categoryList = new LinkedList<CategoryModel>();

            JSONArray tagArray = data.optJSONArray("tags");
            // Prefixed to each relative cover path, so base "b/" and cover "c.jpg" give "b/c.jpg".
            // optString gives "" for a missing field, so the cover path then stands alone.
            String baseUrl = data.optString("base_url");

            // Without a tags array the method returns an empty list and leaves the stored
            // categories as they are.
            if (tagArray != null) {

                // Stored categories are cleared only when a tags array arrived, and this deletion
                // runs before the transaction starts.
                CategoryDao.deleteAllCategories();

                ActiveAndroid.beginTransaction();
                // If any save throws, setTransactionSuccessful is skipped and endTransaction in
                // finally discards the saves made so far. The exception then reaches the outer
                // catch and null is returned.
                try {
                    int length = tagArray.length();
                    for (int i = 0; i < length; i++) {
                        CategoryModel categoryModel = new CategoryModel();
                        // A non-object entry gives null here, so the next call throws and the
                        // whole parse returns null.
                        JSONObject tag = tagArray.optJSONObject(i);
                        categoryModel.setCategoryId(tag.optLong("id"));

                        categoryModel.setCategoryName(tag.optString("name"));

                        categoryModel.setCover(baseUrl + tag.optString("cover"));

                        categoryModel.save();
                        categoryList.add(categoryModel);

                    }
                    ActiveAndroid.setTransactionSuccessful();
                } finally {
                    ActiveAndroid.endTransaction();
                }

            }
            return categoryList;
        } catch (Exception e) {
        }
        return null;
    }

    public static Object parseImages(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        ImageModelList modelList = null;
        try {

            JSONObject json = new JSONObject(content);

            // Built before the result check, but on error an ErrorModel is returned instead.
            modelList = new ImageModelList();
            int result = json.optInt("result");
            if (result != 1) {
                ErrorModel errorModel = new ErrorModel();
                String reason = json.optString("reason");
                errorModel.setReason(reason);
                return errorModel;
            }
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                return null;
            }
            List<ImageModel> modelListList = new ArrayList<>();
            JSONArray imageModelArray = data.optJSONArray("images");
            // has_next reads false when the field is absent.
            modelList.setHasNext(data.optBoolean("has_next"));

            if (imageModelArray != null) {
                int length = imageModelArray.length();
                for (int i = 0; i < length; i++) {
                    ImageModel imageModel = new ImageModel();
                    JSONObject image = imageModelArray.optJSONObject(i);
                    imageModel.setId(image.optLong("id"));
                    // base_url is read from data on every iteration and joined to the relative
                    // image_url.
                    imageModel.setImgUrl(data.optString("base_url") + image.optString("image_url"));
                    imageModel.setWidth(image.optInt("width"));
                    imageModel.setWord(image.optString("word"));
                    imageModel.setHeight(image.optInt("height"));
                    imageModel.setViewTimes(image.optInt("view_times"));
                    imageModel.setUpTimes(image.optInt("up_times"));
                    imageModel.setCreateAtTime(image.optString("created_at"));
                    imageModel.setDesc(image.optString("description"));

                    // The author and description-writer blocks are optional; when one is absent,
                    // its fields keep the model's defaults.
                    JSONObject photoUser = image.optJSONObject("photo_user");

                    if (photoUser != null) {
                        imageModel.setAuthorId(photoUser.optLong("user_id"));

                        imageModel.setAuthor(photoUser.optString("user_name"));

                        imageModel.setAuthorLink(photoUser.optString("user_link"));

                        imageModel.setAuthorPhoto(photoUser.optString("user_photo"));

                    }

                    JSONObject descUser = image.optJSONObject("desc_user");

                    if (descUser != null) {
                        // The description writer's user_id is stored as descId.
                        imageModel.setDescId(descUser.optLong("user_id"));

                        imageModel.setDescPhoto(descUser.optString("user_photo"));

                        imageModel.setDescUserName(descUser.optString("user_name"));
                    }

                    JSONArray tags = image.optJSONArray("tags");

                    if (tags != null) {
                        // Tags keep their response order; their order field is stored as given and
                        // not used for sorting.
                        ArrayList<ImageTagModel> imageTagModels = new ArrayList<ImageTagModel>();
                        int tagLength = tags.length();
                        for (int j = 0; j < tagLength; j++) {
                            JSONObject tag = tags.optJSONObject(j);
                            ImageTagModel tagModel = new ImageTagModel();
                            tagModel.setSlug(tag.optString("slug"));
                            tagModel.setOrder(tag.optInt("order"));
                            tagModel.setId(tag.optLong("id"));
                            tagModel.setName(tag.optString("name"));
                            imageTagModels.add(tagModel);
                        }
                        imageModel.setImageTagList(imageTagModels);
                    }

                    // Looks up a locally stored description of type 0 for this image id. When one
                    // exists, its used flag is copied along with its text and user name, with null
                    // turned into "".
                    ImageDescModel imageDescModel = ImageDescDao.findImageDesc(imageModel.getId(), 0);
                    if (imageDescModel != null) {
                        imageModel.setNativeDesc(imageDescModel.getNativeDesc() == null ? "" : imageDescModel.getNativeDesc());
                        imageModel.setNativeDescUsed(imageDescModel.isNativeDescUsed());
                        imageModel.setNativeUserName(imageDescModel.getNativeUserName() == null ? "" : imageDescModel.getNativeUserName());
                    }

                    modelListList.add(imageModel);
                }
            }
            // A data object without images still yields a list, an empty one, with has_next set.
            modelList.setList(modelListList);
            return modelList;
        } catch (Throwable e) {
        }

        return null;
    }
}

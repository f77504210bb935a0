/*
 * Parses a page of images into an ImageModelList and, on request, attaches the promotion grid
 * loaded through PromoteDao with the given context. Each image gets its URL, size, description,
 * publish time and up count, plus optional author and description-writer details. Stored
 * descriptions of type 0 are then merged in. Returns null for empty content, missing data or a
 * parsing exception, and an ErrorModel when result is not 1.
 */
package com.drarivo.wallpaper.logic.parser;

import android.content.Context;
import android.text.TextUtils;

import com.drarivo.wallpaper.logic.model.ErrorModel;
import com.drarivo.wallpaper.logic.model.ImageDescModel;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;
import com.drarivo.wallpaper.logic.storage.PromoteDao;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromotedImageListParser {
    public static Object parseImagesWithPromote(Context context, String content, boolean withPromote) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        ImageModelList modelList = null;
        try {

            JSONObject json = new JSONObject(content);

            modelList = new ImageModelList();
            // A missing result reads as 0, which is handled as an error.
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
            List<ImageModel> modelListList = new LinkedList<>();
            JSONArray imageModelArray = data.optJSONArray("images");
            modelList.setHasNext(data.optBoolean("has_next"));

            if (imageModelArray != null) {
                int length = imageModelArray.length();
                for (int i = 0; i < length; i++) {
                    ImageModel imageModel = new ImageModel();
                    // A non-object element makes the next call throw, so the page returns null.
                    JSONObject image = imageModelArray.optJSONObject(i);
                    imageModel.setId(image.optLong("id"));
                    // base_url from data is prefixed to each image_url; a missing field adds "" to
                    // the join.
                    imageModel.setImgUrl(data.optString("base_url") + image.optString("image_url"));
                    imageModel.setWidth(image.optInt("width"));
                    imageModel.setHeight(image.optInt("height"));
                    imageModel.setDesc(image.optString("description"));
                    // Unlike the other image parsers here, this one reads pub_time and skips word,
                    // view_times, created_at and tags.
                    imageModel.setPubTime(image.optString("pub_time"));
                    imageModel.setUpTimes(image.optInt("up_times"));

                    JSONObject photoUser = image.optJSONObject("photo_user");

                    if (photoUser != null) {
                        imageModel.setAuthorId(photoUser.optLong("user_id"));

                        imageModel.setAuthor(photoUser.optString("user_name"));

                        imageModel.setAuthorLink(photoUser.optString("user_link"));

                        imageModel.setAuthorPhoto(photoUser.optString("user_photo"));

                    }

                    JSONObject descUser = image.optJSONObject("desc_user");

                    if (descUser != null) {
                        // desc_user's user_id is stored as descId.
                        imageModel.setDescId(descUser.optLong("user_id"));

                        imageModel.setDescPhoto(descUser.optString("user_photo"));

                        imageModel.setDescUserName(descUser.optString("user_name"));
                    }

                    // The stored description lookup always uses type 0, and a null text or user
                    // name becomes "".
                    ImageDescModel imageDescModel = ImageDescDao.findImageDesc(imageModel.getId(), 0);
                    if (imageDescModel != null) {
                        imageModel.setNativeDesc(imageDescModel.getNativeDesc() == null ? "" : imageDescModel.getNativeDesc());
                        imageModel.setNativeDescUsed(imageDescModel.isNativeDescUsed());
                        imageModel.setNativeUserName(imageDescModel.getNativeUserName() == null ? "" : imageDescModel.getNativeUserName());
                    }

                    modelListList.add(imageModel);
                }
            }
            // An absent images array leaves an empty list.
            modelList.setList(modelListList);

            // With withPromote false the grid is null; with true it is whatever PromoteDao returns
            // for the context.
            if (withPromote) {
                modelList.setPromoteGridModel(PromoteDao.getPromoteGrid(context));
            } else {
                modelList.setPromoteGridModel(null);
            }

            return modelList;
        } catch (Exception e) {
        }

        return null;
    }
}

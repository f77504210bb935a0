/*
 * Parses a page of images from an API response into an ImageModelList, merging in locally stored
 * descriptions looked up under the given type. The result is an Object. It is null for empty
 * content, missing data or any Throwable, and an ErrorModel with the reason when result is not 1.
 * Otherwise it is the list with has_next. Each image takes its URL, size, counts and text, its
 * optional author and description-writer details, and its tags.
 */
package com.drarivo.wallpaper.logic.parser;

import android.text.TextUtils;

import com.drarivo.wallpaper.logic.model.ErrorModel;
import com.drarivo.wallpaper.logic.model.ImageDescModel;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.logic.model.ImageTagModel;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageListParser {
    public static Object parseImagesByType(int type,String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        ImageModelList modelList = null;
        try {

            JSONObject json = new JSONObject(content);

            modelList = new ImageModelList();
            // A missing result reads as 0 and is therefore handled as an error.
            int result = json.optInt("result");
            if (result != 1) {
                ErrorModel errorModel = new ErrorModel();
                String reason = json.optString("reason");
                // The reason is "" when the response gives none.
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
                    // A non-object element yields null, so the next call throws and the whole page
                    // returns null rather than a partial list.
                    JSONObject image = imageModelArray.optJSONObject(i);
                    imageModel.setId(image.optLong("id"));
                    // base_url comes from data and is joined to each relative image_url, so "b/"
                    // and "i.jpg" give "b/i.jpg"; a missing field contributes "".
                    imageModel.setImgUrl(data.optString("base_url") + image.optString("image_url"));
                    imageModel.setWidth(image.optInt("width"));
                    imageModel.setWord(image.optString("word"));
                    imageModel.setHeight(image.optInt("height"));
                    imageModel.setViewTimes(image.optInt("view_times"));
                    imageModel.setUpTimes(image.optInt("up_times"));
                    imageModel.setCreateAtTime(image.optString("created_at"));
                    imageModel.setDesc(image.optString("description"));

                    JSONObject photoUser = image.optJSONObject("photo_user");

                    // The photo_user block is optional; without it the author fields keep the
                    // model's defaults.
                    if (photoUser != null) {
                        imageModel.setAuthorId(photoUser.optLong("user_id"));

                        imageModel.setAuthor(photoUser.optString("user_name"));

                        imageModel.setAuthorLink(photoUser.optString("user_link"));

                        imageModel.setAuthorPhoto(photoUser.optString("user_photo"));

                    }

                    JSONObject descUser = image.optJSONObject("desc_user");

                    if (descUser != null) {
                        // desc_user's user_id goes into descId.
                        imageModel.setDescId(descUser.optLong("user_id"));

                        imageModel.setDescPhoto(descUser.optString("user_photo"));

                        imageModel.setDescUserName(descUser.optString("user_name"));
                    }

                    JSONArray tags = image.optJSONArray("tags");

                    if (tags != null) {
                        // Tags stay in response order; their order field is stored, not applied.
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

                    // The type argument selects which stored description record applies to this
                    // image. When a record exists, its null text and null user name are replaced
                    // with "".
                    ImageDescModel imageDescModel = ImageDescDao.findImageDesc(imageModel.getId(), type);
                    if (imageDescModel != null) {
                        imageModel.setNativeDesc(imageDescModel.getNativeDesc() == null ? "" : imageDescModel.getNativeDesc());
                        imageModel.setNativeDescUsed(imageDescModel.isNativeDescUsed());
                        imageModel.setNativeUserName(imageDescModel.getNativeUserName() == null ? "" : imageDescModel.getNativeUserName());
                    }

                    modelListList.add(imageModel);
                }
            }
            // Without an images array the list is set empty, not null.
            modelList.setList(modelListList);
            return modelList;
        } catch (Throwable e) {
        }

        return null;
    }
}

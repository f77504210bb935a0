/*
 * Converts image JSON to and from ImageModel lists. parseImageList reads a server response and
 * returns an ImageModelList or an ErrorModel. toJsonString and parseImageArray form a round trip
 * over a flat JSON array with the same five keys, so a list written by one can be read back by the
 * other. The parsing methods return null on empty input or when the JSON cannot be parsed, and
 * never a partial list, because the result is assigned only after the loop finishes.
 */
package com.drarivo.wallpaper.logic.parser;

import android.text.TextUtils;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.model.ErrorModel;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageListParser2 {

    /**
     * 解析返回的Json数据
     */
    public static Object parseImageList(String jsonString) {
        Object object = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject root = new JSONObject(jsonString);
                // Any result other than 1 is reported as an ErrorModel with the server's reason.
                // This includes a missing field, which optInt reads as 0.
                if (root.optInt("result") != 1) {
                    ErrorModel errorModel = new ErrorModel();
                    errorModel.setReason(root.optString("reason"));
                    object = errorModel;
                } else {
                    // With result 1 an ImageModelList is returned even when data is missing; in
                    // that case its list is never set.
                    ImageModelList imageList = new ImageModelList();
                    JSONObject data = root.optJSONObject("data");
                    if (data != null) {
                        List<ImageModel> models = new LinkedList<ImageModel>();

                        JSONArray arrayData = data.optJSONArray("images");
                        if (arrayData != null) {
                            int arraySize = arrayData.length();
                            for (int i = 0; i < arraySize; i++) {
                                ImageModel model = new ImageModel();
                                JSONObject jsonObject = arrayData.optJSONObject(i);
                                model.setId(jsonObject.optLong("id"));
                                // Each image_url is relative to the shared data.base_url, e.g.
                                // base_url "img/" and image_url "x.jpg" give "img/x.jpg". A
                                // missing base_url reads as an empty string, leaving just the
                                // relative path.
                                model.setImgUrl(data.optString("base_url") + jsonObject.optString("image_url"));
                                model.setWidth(jsonObject.optInt("width"));
                                model.setHeight(jsonObject.optInt("height"));
                                model.setDesc(jsonObject.optString("description"));

                                models.add(model);
                            }
                        }
                        imageList.setList(models);
                    }
                    object = imageList;
                }
            } catch (Exception exception) {
                // do nothing
            }
        }

        return object;
    }

    public static String toJsonString(List<ImageModel> imageModels) {
        JSONArray jsonArray = new JSONArray();
        int size = imageModels.size();
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = new JSONObject();
            ImageModel model = imageModels.get(i);
            try {
                jsonObject.put("id", model.getId());
                // The full image URL from getImgUrl is stored, so parseImageArray reads it back
                // without adding any base_url prefix.
                jsonObject.put("image_url", model.getImgUrl());
                jsonObject.put("width", model.getWidth());
                jsonObject.put("height", model.getHeight());
                jsonObject.put("description", model.getDesc());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.error("createJsonStr" + jsonArray.toString());
        return jsonArray.toString();
    }

    public static List<ImageModel> parseImageArray(String jsongString) {
        List<ImageModel> imageModels = null;
        if (!TextUtils.isEmpty(jsongString)) {
            try {
                // The input must be a top-level JSON array, the shape toJsonString produces. A
                // JSON object here throws, and the method returns null.
                JSONArray jsonArray = new JSONArray(jsongString);
                List<ImageModel> models = new LinkedList<ImageModel>();
                if (jsonArray != null) {
                    int arraySize = jsonArray.length();
                    for (int i = 0; i < arraySize; i++) {
                        ImageModel model = new ImageModel();
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        model.setId(jsonObject.optLong("id"));
                        model.setImgUrl(jsonObject.optString("image_url"));
                        model.setWidth(jsonObject.optInt("width"));
                        model.setHeight(jsonObject.optInt("height"));
                        model.setDesc(jsonObject.optString("description"));

                        models.add(model);
                    }
                }

                imageModels = models;
            } catch (Exception exception) {
                // do nothing
            }
        }
        return imageModels;
    }
}

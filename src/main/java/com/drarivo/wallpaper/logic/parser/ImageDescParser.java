/*
 * Parses one page of descriptions for an image into an ImageDescDetailModelList. Each response
 * entry is tagged with lang and takes its clicked flag from a stored record for the same image,
 * description id and lang. The list always starts with a default entry built from nativeDesc. The
 * method returns null for empty input, missing data or failure, and an ErrorModel when result is
 * not 1.
 */
package com.drarivo.wallpaper.logic.parser;

import android.text.TextUtils;

import com.drarivo.wallpaper.logic.model.ErrorModel;
import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;
import com.drarivo.wallpaper.logic.model.ImageDescDetailModelList;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageDescParser {
    public static Object parseDescs(long imageId, int lang, int descIndex, String content, String nativeDesc) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(content);
            // optInt gives 0 for a missing result, which counts as an error.
            int result = json.optInt("result");
            if (result != 1) {
                ErrorModel errorModel = new ErrorModel();
                String reason = json.optString("reason");
                errorModel.setReason(reason);
                return errorModel;
            }
            JSONObject data = json.optJSONObject("data");
            ImageDescDetailModelList modelList = new ImageDescDetailModelList();
            if (data == null) {
                return null;
            }
            // A LinkedList makes the later insert at index 0 cheap.
            List<ImageDescDetailModel> modelListList = new LinkedList<>();
            JSONArray descArray = data.optJSONArray("descs");
            modelList.setHasNext(data.optBoolean("has_next"));

            if (descArray != null) {
                int length = descArray.length();
                for (int i = 0; i < length; i++) {
                    ImageDescDetailModel descDetailModel = new ImageDescDetailModel();
                    JSONObject desc = descArray.optJSONObject(i);
                    descDetailModel.setUserPhoto(desc.optString("user_photo"));
                    descDetailModel.setUserId(desc.optLong("user_id"));
                    descDetailModel.setDescription(desc.optString("description"));
                    descDetailModel.setCreateTime(desc.optString("created_at"));
                    descDetailModel.setViewTimes(desc.optInt("view_times"));
                    descDetailModel.setUserName(desc.optString("user_name"));
                    descDetailModel.setDescId(desc.optLong("id"));
                    descDetailModel.setType(lang);
                    descDetailModel.setDefault(false);
                    // Without a stored record the entry starts unclicked.
                    ImageDescDetailModel imageDescDetailModel = ImageDescDao.findDescDetail(imageId, descDetailModel.getDescId(), lang);
                    if (imageDescDetailModel != null) {
                        descDetailModel.setClicked(imageDescDetailModel.isClicked());
                    } else {
                        descDetailModel.setClicked(false);
                    }
                    modelListList.add(descDetailModel);
                }
            }
            // Prepended after the loop, so three response entries give a list of four with the
            // default at index 0. An empty or absent descs array still gives one entry.
            modelListList.add(0, createDefaultDesc(lang, nativeDesc));
            modelList.setList(modelListList);

            return modelList;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Builds the default entry holding nativeDesc. It has no photo, an empty name and time, and
     * zero views. It carries -1000 as both user and description id, and isDefault true sets it
     * apart from response entries.
     */
    public static ImageDescDetailModel createDefaultDesc(int type, String nativeDesc) {
        ImageDescDetailModel descDetailModel = new ImageDescDetailModel();
        descDetailModel.setUserPhoto(null);
        descDetailModel.setUserId(-1000L);
        descDetailModel.setDescription(nativeDesc);
        descDetailModel.setCreateTime("");
        descDetailModel.setViewTimes(0);
        descDetailModel.setUserName("");
        descDetailModel.setDescId(-1000L);
        descDetailModel.setDefault(true);
        descDetailModel.setType(type);
        descDetailModel.setClicked(false);
        return descDetailModel;
    }
}

/*
 * Parses a response that lists description ids into a map keyed by each desc_id, or into an
 * ErrorModel carrying the server's reason when result is not 1. Empty input, a missing data object
 * or malformed JSON give null.
 */
package com.drarivo.wallpaper.logic.parser;

import android.text.TextUtils;

import com.drarivo.wallpaper.logic.model.ErrorModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DescParser {

    public static Object parseDescMap(String descString) {
        Object object = null;
        if (!TextUtils.isEmpty(descString)) {
            try {
                JSONObject jsonObject = new JSONObject(descString);
                if (jsonObject.optInt("result") != 1) {
                    ErrorModel errorModel = new ErrorModel();
                    errorModel.setReason(jsonObject.optString("reason"));
                    object = errorModel;
                } else {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        // Only the keys carry information: every value is an empty string, and a
                        // repeated desc_id collapses into one entry.
                        Map<Long, String> map = new HashMap<Long, String>();

                        JSONArray jsonArray = data.optJSONArray("descs");
                        if (jsonArray != null) {
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject descObject = jsonArray.optJSONObject(i);
                                // optLong gives 0 for a missing or non-numeric desc_id, so all
                                // such entries share key 0.
                                long descId = descObject.optLong("desc_id");
                                map.put(descId, "");
                            }
                        }
                        // A data object without a descs array still yields an empty map rather
                        // than null.
                        object = map;
                    }

                }
            } catch (Exception exception) {
                // do nothing
            }
        }

        return object;
    }
}

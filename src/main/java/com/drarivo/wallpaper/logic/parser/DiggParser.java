/*
 * Reads a digg response. With result 1 it returns the Boolean data.digged flag, which is false
 * when absent; otherwise it returns an ErrorModel marked result false with the server's reason.
 * Empty input, a missing data object or a parse failure give null.
 */
package com.drarivo.wallpaper.logic.parser;

import android.text.TextUtils;

import com.drarivo.wallpaper.logic.model.ErrorModel;

import org.json.JSONObject;

public class DiggParser {

    public static Object parseDigg(String response) {
        Object object = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.optInt("result") != 1) {
                    ErrorModel error = new ErrorModel();
                    error.setResult(false);
                    error.setReason(jsonObject.optString("reason"));

                    object = error;
                } else {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        // The default of false also covers a response whose data carries no digged
                        // key.
                        object = data.optBoolean("digged", false);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        return object;
    }
}

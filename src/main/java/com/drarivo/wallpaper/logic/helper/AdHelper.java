/*
 * Turns stored ad JSON text into a NewAdModel, and turns any failure while parsing into null.
 */
package com.drarivo.wallpaper.logic.helper;

import android.content.Context;

import com.drarivo.wallpaper.logic.model.NewAdModel;

import org.json.JSONObject;

/**
 * Reads the app's own ads from their stored JSON.
 */
public class AdHelper {

    /**
     * The ad described by the JSON object text, or null when there is none or it does not parse.
     */
    public static NewAdModel getAdModel(Context context, String adData) {
        try {
            // new JSONObject throws on null or malformed text, and any exception from
            // NewAdModel.parse is caught the same way, so the caller sees only null.
            return NewAdModel.parse(new JSONObject(adData));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

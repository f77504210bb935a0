/*
 * Encodes tags as a JSON array of objects with id and title, returning null for a null list and
 * "[]" for an empty one.
 */
package com.drarivo.wallpaper.logic.parser;

import com.drarivo.wallpaper.logic.model.TagModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagJsonEncoder {

    public static String toJson(List<TagModel> list) {
        if (list == null) {
            return null;
        }

        JSONArray array = new JSONArray();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            try {
                JSONObject object = new JSONObject();
                TagModel tag = list.get(i);
                object.put("id", tag.getTagId());
                object.put("title", tag.getTitle());
                // Writing by index keeps each tag at its list position; an entry that throws, such
                // as a null tag, is skipped.
                array.put(i, object);
            } catch (Throwable e) {
            }
        }
        return array.toString();
    }
}

/*
 * Holds one category parsed from the server's JSON list.
 */
package com.torberio.fontsdk.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A font category of the font SDK's catalogue.
 */
public class Category {

	private String id;
	private String name;

	/**
	 * Parses the server's category list (a JSON array of objects with "id" and "name").
	 */
	public static List<Category> getFontByStr(String str) throws JSONException {
		List<Category> categories = new ArrayList<Category>();
		// Malformed text throws JSONException, and so does an element that is not an object,
		// through getJSONObject.
		JSONArray array = new JSONArray(str);
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			Category category = new Category();
			// optString gives an empty string rather than null when the key is missing.
			category.id = json.optString("id");
			category.name = json.optString("name");
			categories.add(category);
		}
		return categories;
	}
}

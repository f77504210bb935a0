/*
 * Maps a Font to and from one JSON object. getFontByJsonStr reads the keys into a new Font and
 * supplies defaults for missing ones. saveFontJsonStr writes the same keys to a file, so a saved
 * file parses back with the same reader.
 */
package com.torberio.fontsdk.util;

import com.torberio.fontsdk.bean.Font;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

/**
 * Reads and writes a font as one line of JSON: the catalogue entries from the server and the
 * ".meta" files kept beside downloaded fonts use the same keys.
 */
public class JsonUtil {

	/**
	 * Parses one font object; null when the text is no valid font JSON.
	 */
	public static Font getFontByJsonStr(String str) {
		try {
			JSONObject json = new JSONObject(str);
			Font font = new Font();
			font.setFontId(json.optInt("id"));
			// The key falls back to the id as text, for example {"id":7} gives key "7", which is
			// why the id is set first.
			font.setFontKey(json.optString("key", String.valueOf(font.getFontId())));
			font.setFontName(json.optString("name"));
			font.setFontSize(json.optLong("size"));
			// A null fallback keeps absent text fields null instead of empty strings.
			font.setUserName(json.optString("user", null));
			font.setLauguage(json.optInt("language"));
			font.setFlag(json.optString("flag", null));
			font.setDownloadUr(json.optString("download_url", null));
			font.setThumbnailUrl(json.optString("thumbnail_url", null));
			font.setBackUpUrl(json.optString("backup_url", null));
			font.setCanDownload(json.optBoolean("can_download", true));
			font.setFontLocalPath(json.optString("local_path", null));
			font.setZhLocalPath(json.optString("zh_path", null));
			font.setEnLocalPath(json.optString("en_path", null));
			font.setThumbnailLocalPath(json.optString("thumbnail_path", null));
			// downloaded and downloadProgress are not read, so a parsed font starts as not
			// downloaded with progress 0.
			font.setDownloadDate(json.optLong("download_date"));
			return font;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Writes the font as one line of JSON to the given file.
	 */
	public static void saveFontJsonStr(Font font, String path) throws Exception {
		JSONObject json = new JSONObject();
		json.put("id", font.getFontId());
		json.put("key", font.getFontKey());
		json.put("name", font.getFontName());
		json.put("size", font.getFontSize());
		// JSONObject.put with a null value removes the key, so null fields are left out and read
		// back as null.
		json.put("user", font.getUserName());
		json.put("language", font.getLauguage());
		json.put("flag", font.getFlag());
		json.put("download_url", font.getDownloadUr());
		json.put("thumbnail_url", font.getThumbnailUrl());
		json.put("backup_url", font.getBackUpUrl());
		json.put("can_download", font.isCanDownload());
		json.put("local_path", font.getFontLocalPath());
		json.put("zh_path", font.getZhLocalPath());
		json.put("en_path", font.getEnLocalPath());
		json.put("thumbnail_path", font.getThumbnailLocalPath());
		json.put("download_date", font.getDownloadDate());
		File file = new File(path);
		// Missing folders are created, and an existing file is overwritten.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(json.toString().getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}
}

/*
 * Carries one font through the SDK. getFontByStr builds instances from the server's JSON list
 * through JsonUtil and can let FontCenter merge in fonts already on the device. The plain fields
 * then hold both catalogue data and download state. copyFont overwrites every field from another
 * instance, getTypeface loads the unpacked file, and getThumbnailLocalPath falls back to a cache
 * path.
 */
package com.torberio.fontsdk.bean;

import android.graphics.Typeface;

import com.torberio.fontsdk.Constant;
import com.torberio.fontsdk.FontCenter;
import com.torberio.fontsdk.util.JsonUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A font of the font SDK: its catalogue data from the server and, once downloaded, the local
 * files unpacked from its package.
 */
public class Font implements Serializable {

	/**
	 * A fixed serialVersionUID lets serialized instances still be read after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;

	private int fontId;
	/**
	 * JsonUtil fills this with the id as text when the JSON has no "key".
	 */
	private String fontKey;
	private String fontName;
	private long fontSize;
	private String userName;
	private int lauguage;
	private String flag;
	private String downloadUr;
	private String thumbnailUrl;
	private String backUpUrl;
	/**
	 * Defaults to true, matching JsonUtil's default when "can_download" is absent.
	 */
	private boolean canDownload = true;
	private String fontLocalPath;
	private String zhLocalPath;
	private String enLocalPath;
	private String thumbnailLocalPath;
	private long downloadDate;
	/**
	 * downloaded and downloadProgress are not among the keys JsonUtil writes, so they live only in
	 * memory.
	 */
	private boolean downloaded;
	private float downloadProgress;

	/**
	 * Parses the server's font list (a JSON array of font objects). With hasLocalFont, fonts
	 * already downloaded replace their catalogue entries.
	 */
	public static List<Font> getFontByStr(String str, boolean hasLocalFont) throws JSONException {
		List<Font> fonts = new ArrayList<Font>();
		JSONArray array = new JSONArray(str);
		for (int i = 0; i < array.length(); i++) {
			// Each element is serialized back to text and parsed by JsonUtil, which returns null
			// for an element it cannot read. Such an element is skipped instead of failing the
			// whole list.
			Font font = JsonUtil.getFontByJsonStr(array.getJSONObject(i).toString());
			if (font != null) {
				fonts.add(font);
			}
		}
		// The merge runs only when the FontCenter singleton exists; otherwise the list holds
		// catalogue entries only.
		if (hasLocalFont && FontCenter.getInstance() != null) {
			FontCenter.getInstance().getFontsAndLocal(fonts);
		}
		return fonts;
	}

	/**
	 * Takes over every field of the given font.
	 */
	public void copyFont(Font font) {
		// Every field is assigned, local paths and download state included, so the target also
		// takes over the source's progress and downloaded flag.
		fontId = font.fontId;
		fontKey = font.fontKey;
		fontName = font.fontName;
		fontSize = font.fontSize;
		userName = font.userName;
		lauguage = font.lauguage;
		flag = font.flag;
		downloadUr = font.downloadUr;
		thumbnailUrl = font.thumbnailUrl;
		backUpUrl = font.backUpUrl;
		canDownload = font.canDownload;
		fontLocalPath = font.fontLocalPath;
		zhLocalPath = font.zhLocalPath;
		enLocalPath = font.enLocalPath;
		thumbnailLocalPath = font.thumbnailLocalPath;
		downloadDate = font.downloadDate;
		downloaded = font.downloaded;
		downloadProgress = font.downloadProgress;
	}

	/**
	 * The typeface of the unpacked font file (Chinese first, then Latin), or the default one.
	 */
	public Typeface getTypeface() {
		// The order decides which file wins: when both the zh and en files exist, the zh typeface
		// is returned.
		String[] paths = { zhLocalPath, enLocalPath };
		for (String path : paths) {
			if (path != null && new File(path).exists()) {
				try {
					return Typeface.createFromFile(path);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return Typeface.DEFAULT;
	}

	public int getFontId() {
		return fontId;
	}

	public void setFontId(int fontId) {
		this.fontId = fontId;
	}

	public String getFontKey() {
		return fontKey;
	}

	public void setFontKey(String fontKey) {
		this.fontKey = fontKey;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public long getFontSize() {
		return fontSize;
	}

	public void setFontSize(long fontSize) {
		this.fontSize = fontSize;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getLauguage() {
		return lauguage;
	}

	public void setLauguage(int lauguage) {
		this.lauguage = lauguage;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getDownloadUr() {
		return downloadUr;
	}

	public void setDownloadUr(String downloadUr) {
		this.downloadUr = downloadUr;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getBackUpUrl() {
		return backUpUrl;
	}

	public void setBackUpUrl(String backUpUrl) {
		this.backUpUrl = backUpUrl;
	}

	public boolean isCanDownload() {
		return canDownload;
	}

	public void setCanDownload(boolean canDownload) {
		this.canDownload = canDownload;
	}

	public String getFontLocalPath() {
		return fontLocalPath;
	}

	public void setFontLocalPath(String fontLocalPath) {
		this.fontLocalPath = fontLocalPath;
	}

	public String getZhLocalPath() {
		return zhLocalPath;
	}

	public void setZhLocalPath(String zhLocalPath) {
		this.zhLocalPath = zhLocalPath;
	}

	public String getEnLocalPath() {
		return enLocalPath;
	}

	public void setEnLocalPath(String enLocalPath) {
		this.enLocalPath = enLocalPath;
	}

	/**
	 * The preview file of the font; unless set, a file named after the font id in the cache folder.
	 */
	public String getThumbnailLocalPath() {
		if (thumbnailLocalPath == null) {
			// The fallback path is derived, not stored: fontId 42 gives FOLDER_CACHE + "42.dat".
			// Because this getter never returns null, JsonUtil saves the derived path under
			// "thumbnail_path".
			return Constant.FOLDER_CACHE + fontId + ".dat";
		}
		return thumbnailLocalPath;
	}

	public void setThumbnailLocalPath(String thumbnailLocalPath) {
		this.thumbnailLocalPath = thumbnailLocalPath;
	}

	public long getDownloadDate() {
		return downloadDate;
	}

	public void setDownloadDate(long downloadDate) {
		this.downloadDate = downloadDate;
	}

	public boolean isDownloaded() {
		return downloaded;
	}

	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	public float getDownloadProgress() {
		return downloadProgress;
	}

	public void setDownloadProgress(float downloadProgress) {
		this.downloadProgress = downloadProgress;
	}
}

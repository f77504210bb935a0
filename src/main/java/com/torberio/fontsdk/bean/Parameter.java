/*
 * Holds the font folder, cache folder and back-button label, defaulting to Constant values and a
 * fixed label; each add method overwrites one field and returns this so calls chain.
 */
package com.torberio.fontsdk.bean;

import com.torberio.fontsdk.Constant;

public class Parameter {
	/**
	 * 字库位置
	 * */
	public String font_folder = Constant.FOLDER_FONT;
	/**
	 * 缓存位置
	 * */
	public String cache_folder = Constant.FOLDER_CACHE;
	/**
	 * 返回按钮文字
	 * */
	public String back_text = "返回";

	public Parameter addFontFolder(String font_folder) {
		this.font_folder = font_folder;
		return this;
	}

	public Parameter addCacheFolder(String cache_folder) {
		this.cache_folder = cache_folder;
		return this;
	}

	public Parameter addBack_text(String back_text) {
		this.back_text = back_text;
		return this;
	}

}

/*
 * Exposes four public string fields (package name, app name, icon URL and APK URL) that are read
 * and written directly, without accessors. toString prints all four.
 */
package com.drarivo.wallpaper.logic.model;

public class PromoteAppModel extends BaseModel {
	
	private static final long serialVersionUID = -2707979741415065111L;
	
	/**
	 * 包名
	 */
	public String packageName;
	/**
	 * 应用名
	 */
	public String appName;
	/**
	 * 应用Icon地址
	 */
	public String iconUrl;
	/**
	 * APK地址
	 */
	public String apkUrl;
	
	@Override
	public String toString() {
		return "PromoteAppModel [packageName=" + packageName + ", appName="
				+ appName + ", iconUrl=" + iconUrl + ", apkUrl=" + apkUrl + "]";
	}
	
}

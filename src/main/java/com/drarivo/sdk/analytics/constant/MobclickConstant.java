/*
 * Field names and event-type strings used when building analytics log entries; BaseRestful sends
 * android_downloader_analytics as the app_client value.
 */
package com.drarivo.sdk.analytics.constant;

public class MobclickConstant {
	public static final String id = "id";
	public static final String log_source = "log_source";
	public static final String package_name = "package_name";
	public static final String app_client = "app_client";
	public static final String android_downloader_analytics = "android_downloader_analytics";
	public static final String tp = "tp";
	public static final String t = "t";
	public static final String uid = "uid";
	public static final String subtype = "subtype";
	// nice展示
	public static final String nice_channel_display = "nice_channel_display";
	// 点击
	public static final String nice_channel_click = "nice_channel_click";
	// web下载
	public static final String nice_channel_click_web_download = "nice_channel_click_web_download";
	// 下载完成
	public static final String nice_channel_downloaded = "nice_channel_downloaded";
	// 安装成功
	public static final String nice_channel_installed = "nice_channel_installed";

	/**
	 * Ways a channel click can be handled: directly, through an app store, or in a web view.
	 */
	public enum NiceChannelClick {
		direct,appstore,webview
	}
}

/*
 * Names the columns of the download_info table, which MySQLiteHelper creates and DatabaseManager
 * reads and writes. _ID is inherited from BaseColumns; it is the integer primary key, and the
 * manager orders rows by it.
 */
package com.torberio.fontsdk.download.database;

import android.provider.BaseColumns;

public class DownloadColumns implements BaseColumns {

	public static final String FONT_ID = "download_font_id";
	public static final String FONT_NAME = "download_font_name";
	public static final String FONT_SIZE = "font_size";
	public static final String FONT_USER = "font_user";
	public static final String FONT_DOWNLOAD_URL = "fontDownloadUrl";
	public static final String FONT_LANGUAGE = "fontLanguage";
	public static final String FONT_THUMBNAIL_URL = "thumbnailUrl";
	public static final String FONT_BACKURL = "backupUrl";
	public static final String FONT_ORIGINAL_PATH = "origPath";
	public static final String FONT_ZH_PATH = "zhLocalPath";
	public static final String FONT_EN_PATH = "enLocalPath";
	public static final String FONT_THUMBNAIL_PATH = "thumbnailLocalPath";
	public static final String FONT_HOT = "hot";
	public static final String FONT_NEW = "new";
	public static final String FONT_DATE = "dlDate";
	
	/**
	 * URL holds the same address as FONT_DOWNLOAD_URL. SAVE_PATH is the local file whose existence
	 * checkAppStatus checks.
	 */
	public static final String URL = "url";// 下载路径
	public static final String SAVE_PATH = "save_path";//下载路径
	public static final String DOWNLOADED_SIZE = "downloaded_size";// 已经下载的文件大小
	public static final String TOTAL_SIZE = "total_size";	//总共长度
	/**
	 * addTaskToDb writes DOWNLOAD_UNFINISHED here, and checkAppStatus treats the value 1 as
	 * finished.
	 */
	public static final String DOWNLOAD_STATUS = "download_status";// 下载状态
}

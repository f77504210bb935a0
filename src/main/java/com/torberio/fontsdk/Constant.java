/*
 * Holds shared SDK settings: storage folders, network timeouts, list URLs, status codes, intent
 * extra keys and broadcast actions. The folder paths are built once from GetAllSDPath when the
 * class loads and are rebuilt by flashpathConfig. The sdcard path getters cache the platform's
 * external storage path and rewrite emulated storage paths to the sdcard form on each call.
 */
package com.torberio.fontsdk;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常量定义
 */
public class Constant {
	public static final int DEFAULT_FONT_ID = -1;

	public static String SDK_KEY = "YOUR_SDK_KEY";

	/**
	 * FOLDER_FONT is declared before the folders built from it, so static initialisation sees it
	 * set; an empty storage path makes it "/font/".
	 */
	public static String FOLDER_FONT = GetAllSDPath() + "/font/";

	public static String FOLDER_CACHE = FOLDER_FONT + "cache/";

	public static String APP_DOWNLOAD_LOCAL = FOLDER_FONT + "/font/app/";

	public static int HTTP_SOCKET_BUFFER_SIZE = 8192;

	public static final int TIME_CONNECTION_TIMEOUT = 20000;

	public static final int TIME_READ_TIMEOUT = 20000;

	public static final String URL_FONT_LIST = "http://cdn.fontcenter.example/cdndata/sdkfontlist/sdkfontlist?";

	public static final String URL_LIST_category = "http://cdn.fontcenter.example/cdndata/sdkcategory/sdkcategory?channel_mark=";
	public static final String URL_FONT_LIST_category = "http://cdn.fontcenter.example/cdndata/sdkcategoryfont/sdkcategoryfont?";
	public static String FOLDER_PIC = FOLDER_FONT + "image/";

	private static String CD_S_SdcardPath = "";
	private static String CD_S_SdcardPathAbsolute = "";

	/* sdcard挂载点． */
	public static final String CT_S_Sdcard_Sign_Storage_emulated = "storage/emulated/";
	public static final String CT_S_Sdcard_Sign_Storage_sdcard = "storage/sdcard";

	public static final int DOWNLOAD_UNFINISHED = 0;
	public static final int DOWNLOAD_FINISHED = 1;

	/**
	 * 软件类型
	 */
	public static final int SOFTWARE_TYPE_ADAPTER = 0;
	public static final int SOFTWARE_TYPE_ROOT = 1;
	public static final int SOFTWARE_TYPE_MORE = 2;

	public static final int INSERT_DB_FAILED_ID = -1;

	public static String IMEI = "00000000000000";

	public static final String ACTION_TASK_ERROR = "task_error";
	public static final String TASK_DOWNLOAD_SIZE = "task_download_size";
	public static final String TASK_TOTAL_SIZE = "task_total_size";
	public static final String TASK_ID = "task_id";
	public static final String TASK_ERROR_MES = "task_error_mes";
	
	public static final String FONT_ID = "font_id";
	public static final String FONT_NAME = "font_name";

	/**
	 * 字体下载成功广播
	 */
	public static final String FONT_DOWNLOAD_SUCCESS_ACTION = "android.intent.action.FONT_DOWNLOAD_SUCCESS_ACTION";

	/**
	 * 字体下载失败广播
	 */
	public static final String FONT_DOWNLOAD_FAILED_ACTION = "android.intent.action.FONT_DOWNLOAD_FAILED_ACTION";
	
	/**
	 * sd卡目录(完整路径)
	 */
	public static String GetAllSDPath() {
		// Uses the platform's external storage directory when it is non-empty and writable;
		// otherwise it searches the output of the mount command.
		String sdcard = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		if (sdcard == null || "".equals(sdcard)
				|| !(new File(sdcard)).canWrite()) {
			try {
				String cmd = "mount";
				ProcessBuilder pb = new ProcessBuilder();
				pb.command(cmd);
				pb.redirectErrorStream(true); // 将标准错误流重定向到标准输出流
				Process process;
				process = pb.start(); // 启动进程
				// The command is left to finish before its output is read.
				process.waitFor(); // 等待子进程完成再往下执行
				InputStream is = process.getInputStream();
				byte[] buffer = new byte[1024];
				while (-1 != is.read(buffer)) {
					// The output is appended to the original value, and the combined text is split
					// into lines below.
					sdcard += new String(buffer);
				}
				is.close();
				process.destroy();
			} catch (Exception e) {
				e.printStackTrace();
			}

			String[] mounts = sdcard.split("\n");
			for (int i = 0; i < mounts.length; i++) {
				if (-1 != mounts[i].indexOf(" vfat ")
						|| (-1 != mounts[i].indexOf(" sdcardfs "))) {
					// The second whitespace-separated field is the mount point, e.g. "/dev/fuse
					// /storage/sdcard0 sdcardfs rw" gives "/storage/sdcard0", which is returned
					// only if writable.
					String[] parts = mounts[i].split("\\s");
					if ((parts.length > 1) && (!"".equals(parts[1]))
							&& (new File(parts[1])).canWrite()) {
						return parts[1];
					}
				}
			}
			// No writable vfat or sdcardfs mount was found, so the path is empty.
			return "";
		} else {
			return sdcard;
		}
	}
	
	public static String checkAndReplaceEmulatedPath(String path){
		// The pattern matches storage/emulated/ followed by one or two digits, with an optional
		// leading slash.
		String pattern = new StringBuilder().append("/?").append(CT_S_Sdcard_Sign_Storage_emulated).append("\\d{1,2}").toString();
		Matcher matcher = Pattern.compile(pattern).matcher(path);
		if (matcher.find()){
			// Every occurrence is replaced, e.g. "/storage/emulated/0/font" becomes
			// "/storage/sdcard0/font"; paths without a numbered emulated segment come back
			// unchanged.
			return path.replace(CT_S_Sdcard_Sign_Storage_emulated, CT_S_Sdcard_Sign_Storage_sdcard);
		}
		return path;
	}
	
	public static void flashpathConfig(){
		// FOLDER_FONT must be reset first because the three folders below are derived from its new
		// value.
		FOLDER_FONT = GetAllSDPath() + "/font/";

		FOLDER_CACHE = FOLDER_FONT + "cache/";

		APP_DOWNLOAD_LOCAL = FOLDER_FONT + "/font/app/";
		FOLDER_PIC = FOLDER_FONT + "image/";
	}
	
	public static String getAbsoluteSdcardPath() {
		if (TextUtils.isEmpty(CD_S_SdcardPathAbsolute)){
			CD_S_SdcardPathAbsolute = Environment
					.getExternalStorageDirectory().getAbsolutePath();
		}
		// The rewrite runs on every call, but after one pass no emulated segment is left, so the
		// cached value stays the same.
		CD_S_SdcardPathAbsolute = checkAndReplaceEmulatedPath(CD_S_SdcardPathAbsolute);
		return CD_S_SdcardPathAbsolute;
	}
	
	public static String getSdcardPath() {
		if (TextUtils.isEmpty(CD_S_SdcardPath)){
			CD_S_SdcardPath =  Environment.getExternalStorageDirectory().getPath();
		}
		CD_S_SdcardPath = checkAndReplaceEmulatedPath(CD_S_SdcardPath);
		return CD_S_SdcardPath;
	}

	public static File getSdcardPathFile() {
		File file = new File(getSdcardPath());
		return file;
	}
}

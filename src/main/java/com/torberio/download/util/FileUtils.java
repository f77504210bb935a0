/*
 * Small file helpers for the downloader: logging through the font SDK's LogUtil, creating a target
 * file together with its folders, deleting a path and checking whether a path exists.
 */
package com.torberio.download.util;

import com.torberio.fontsdk.util.LogUtil;

import java.io.File;
import java.io.IOException;

/**
 * File helpers of the downloader.
 */
public class FileUtils {

	public static void writelog(String msg) {
		LogUtil.writelog(msg);
	}

	/**
	 * Creates the parent folders and an empty file unless it exists.
	 */
	public static void prepareFile(File file) throws IOException {
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		if (!file.exists()) {
			file.createNewFile();
		}
	}

	/**
	 * Deleting a path that does not exist does nothing.
	 */
	public static void deleteFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	public static boolean fileExists(String path) {
		return new File(path).exists();
	}
}

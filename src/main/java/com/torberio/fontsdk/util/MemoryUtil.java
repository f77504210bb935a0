/*
 * Reports whether external storage is mounted by comparing the platform's storage state with
 * MEDIA_MOUNTED.
 */
package com.torberio.fontsdk.util;

import android.os.Environment;

/**
 * Storage checks of the font SDK.
 */
public class MemoryUtil {

	/**
	 * Whether the external storage is mounted and writable.
	 */
	public static boolean externalMemoryAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}

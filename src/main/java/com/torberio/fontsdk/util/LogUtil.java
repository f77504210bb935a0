/*
 * Writes info logs under one tag, only while the static debug flag is on; it is off by default.
 */
package com.torberio.fontsdk.util;

import android.util.Log;

/**
 * Debug log of the font SDK; silent unless debugging is switched on.
 */
public class LogUtil {

	private static final String TAG = "fontsdk";

	private static boolean isDebug = false;

	public static void setIsDebug(boolean debug) {
		isDebug = debug;
	}

	public static void writelog(String msg) {
		if (isDebug) {
			// Concatenating with "" logs a null message as "null" instead of passing null to
			// Log.i.
			Log.i(TAG, "" + msg);
		}
	}
}

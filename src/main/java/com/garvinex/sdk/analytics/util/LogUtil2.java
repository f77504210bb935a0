/*
 * Static wrapper over android.util.Log that writes error-level messages only while enabled is true
 * and level is at most LEVEL_ERROR. enabled starts false and level starts at LEVEL_VERBOSE.
 */
package com.garvinex.sdk.analytics.util;

import android.util.Log;

/**
 * 日志工具类，默认 Tag 为 LogUtil
 */
public class LogUtil2 {
	public static int LEVEL_VERBOSE = 1;
	public static int LEVEL_DEBUG = 2;
	public static int LEVEL_INFO = 3;
	public static int LEVEL_WARN = 4;
	public static int LEVEL_ERROR = 5;

	private static int level = LEVEL_VERBOSE;

	private static boolean enabled = false;
	

	public static void logError( String msg) {
		if ( !isEnabled() ) {
			return;
		}
		if ( level <= LEVEL_ERROR ) {
			// Concatenating with "" turns a null msg into the text "null" instead of passing null
			// to Log.e.
			Log.e("LogUtil", "" + msg);
		}
	}

	public static void logError( String tagName,String msg) {
		if ( !isEnabled() ) {
			return;
		}
		if ( level <= LEVEL_ERROR ) {
			Log.e( tagName, "" + msg);
		}
	}

	public static void logError( String msg, Throwable tr) {
		if ( !isEnabled() ) {
			return;
		}
		if ( level <= LEVEL_ERROR ) {
			Log.e("LogUtil", "" + msg, tr);
		}
	}

	public static boolean isEnabled() {
		return enabled;
	}
}

/*
 * Writes error logs under one tag, and only when logEnabled is true. When showCaller is set, each
 * message is prefixed with the simple class name and method of the code that called logError.
 */
package com.torberio.download.util;

import android.util.Log;

import java.util.regex.Pattern;

public final class DownloadLog {

	private static String TAG = "XMDowloader";
	private static boolean logEnabled = false;
	public static boolean showCaller = true;
	private static int counter = 0;

	public static void logError(Object obj) {
		if (logEnabled)
			Log.e(TAG, buildMessage(obj));
	}

	private static String buildMessage(Object msg) {
		if (showCaller) {
			// Index 4 is taken to be the caller of logError, past the frames of the trace call,
			// buildMessage and logError itself.
			StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
			String callingClass = caller.getClassName();
			String methodName = caller.getMethodName();
			String[] tempStr = callingClass.split(Pattern.quote("."));
			// Keeps only the text after the last dot, so a.b.FontDownloader becomes
			// FontDownloader.
			callingClass = tempStr[tempStr.length - 1];

			return String.format("%s %s ==> %s", callingClass, methodName, msg);
		} else {
			return msg.toString();
		}
	}
}

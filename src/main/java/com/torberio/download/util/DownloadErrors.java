/*
 * Turns the numeric download error codes 1 to 6 into short English text; any other code gives
 * "Unknow".
 */
package com.torberio.download.util;

public class DownloadErrors {

	public static String getMessage(int errorCode){
		String message = "Unknow";
		switch (errorCode) {
		case 1:
			message = "connect out time";
			break;
		case 2:
			message = "connect failed";
			break;
		case 3:
			message = "cannot get file length";
			break;
		case 4:
			message = "processing failed";
			break;
		case 5:
			message = "end task exception";
			break;
		case 6:
			message = "IllegalArgumentException";
			break;
		default:
			break;
		}
		return message;
	}
}

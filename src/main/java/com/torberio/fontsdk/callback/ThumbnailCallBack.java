/*
 * Callback keyed by font family, reporting start, byte progress, failure with a message, and
 * success carrying the loaded Typeface.
 */
package com.torberio.fontsdk.callback;

import android.graphics.Typeface;

public interface ThumbnailCallBack {
	void onStart(String family);
	void onUpgrade(String family,long totalSize, long currentSize);
	void onFailed(String family,String message);
	void onSuccessed(String family,Typeface typeface);
}

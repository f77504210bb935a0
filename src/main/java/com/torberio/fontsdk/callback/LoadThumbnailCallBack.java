/*
 * Callback reporting start, byte progress, failure and success of a load.
 */
package com.torberio.fontsdk.callback;

public interface LoadThumbnailCallBack {
	void onStart();
	void onUpgrade(long totalSize, long currentSize);
	void onFailed();
	void onSuccessed();
}

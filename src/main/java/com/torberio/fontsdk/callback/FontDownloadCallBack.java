/*
 * Reports the course of one font download: start, progress, pause, wait, cancel, success or
 * failure. Each event carries the font as a string.
 */
package com.torberio.fontsdk.callback;

import com.torberio.download.LoadInfo;

/**
 * Events of one font download, keyed by the font key.
 */
public interface FontDownloadCallBack {

	void onStart(String fontId);

	void onUpgrade(String fontId, long complete, long fileSize);

	void onSuccessed(String fontId, String path);

	void onFailed(String fontId, int errorNo, String strMsg);

	void prepared(LoadInfo loadinfo);

	void canceled(String fontId);

	void waited(String fontId);

	void paused(String fontId);
}

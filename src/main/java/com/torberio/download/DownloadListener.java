/*
 * Status callbacks for one task; TaskHandler calls them on the main thread, choosing one from the
 * task's status code.
 */
package com.torberio.download;

public interface DownloadListener {
	//should be ran in ui env
	void prepared(LoadInfo info);
	void waited(LoadInfo info);
	void processing(LoadInfo info);
	void paused(DownloadTask task, LoadInfo info);
	void canceled(DownloadTask task, LoadInfo info);
	void successed(DownloadTask task, LoadInfo info);
	void failed(DownloadTask task, LoadInfo info, int errorCode);
}

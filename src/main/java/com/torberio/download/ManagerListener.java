/*
 * Notifications the manager sends when a task is created, canceled, succeeds or fails.
 */
package com.torberio.download;

public interface ManagerListener {
	void onTaskCreated(DownloadTask task);
	void onTaskCanceled(DownloadTask task);
	void onTaskSuccessed(DownloadTask task);
	void onTaskFailed(DownloadTask task);
}

/*
 * DownloadListener that every manager-created task carries, and the link between task events and
 * the manager's scheduling. Pausing only frees the task's running slot, so it can be resumed.
 * Cancel, success and failure remove it entirely and start the next waiting task, and success and
 * failure are also forwarded to ManagerListener instances.
 */
package com.torberio.download;

import com.torberio.download.util.DownloadLog;

class ManagerCallback implements DownloadListener {

	final DownloadManager manager;

	ManagerCallback(DownloadManager manager) {
		this.manager = manager;
	}

	@Override
	public void prepared(LoadInfo info) {
		DownloadLog.logError(info);
	}

	@Override
	public void waited(LoadInfo info) {
		DownloadLog.logError(info);
	}

	@Override
	public void processing(LoadInfo info) {
		// nothing
	}

	@Override
	public void paused(DownloadTask task, LoadInfo info) {
		// The task stays in allTasks, so it can still be found and started again.
		if (manager.runningTasks.contains(task)) {
			manager.runningTasks.remove(task);
		}
		// start next downloading
		manager.startNext();
		DownloadLog.logError(info);
	}

	@Override
	public void canceled(DownloadTask task, LoadInfo info) {
		manager.removeTask(task);
		manager.startNext();
		DownloadLog.logError(info);
	}

	@Override
	public void successed(DownloadTask task, LoadInfo info) {
		for (int i = 0; i < manager.listeners.size(); i++) {
			manager.listeners.get(i).onTaskSuccessed(task);
		}
		manager.removeTask(task);
		manager.startNext();
		DownloadLog.logError(info);
	}

	@Override
	public void failed(DownloadTask task, LoadInfo info, int errorCode) {
		for (int i = 0; i < manager.listeners.size(); i++) {
			manager.listeners.get(i).onTaskFailed(task);
		}
		manager.removeTask(task);
		manager.startNext();
	}

}

/*
 * Moves a finished temp file into place on a background thread, then reports on the main thread. A
 * save file that already exists counts as success, and only the leftover temp file is deleted;
 * otherwise the temp file is renamed to the save path. Success resets the task's records and runs
 * its onCompleteAction on the background thread.
 */
package com.torberio.download;

import android.os.AsyncTask;

import com.torberio.fontsdk.util.LogUtil;

import java.io.File;

class FinalizeTask extends AsyncTask<Void, Object, Boolean> {

	final DownloadTask task;

	private final DownloadListener listener;

	FinalizeTask(DownloadTask task, DownloadListener listener) {
		this.task = task;
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		LogUtil.writelog("onPostExecute is " + result);
		if (result) {
			// Success goes to every listener of the task, while failure goes only to the listener
			// that triggered finalization, with error code 5.
			for (int i = 0; i < task.listeners.size(); i++) {
				task.listeners.get(i).successed(task, task.info);
			}
		} else {
			// Clearing executing lets the task be started, paused or canceled again; after success
			// it stays set.
			task.executing = false;
			listener.failed(task, task.info, 5);
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		boolean result = false;
		try {
			File tempFile = new File(task.info.getTempPath());
			File targetFile = new File(task.info.getSavePath());
			if (targetFile.exists()) {
				if (tempFile.exists()) {
					tempFile.delete();
				}
				result = true;
			} else {
				result = tempFile.renameTo(targetFile);
			}
			if (result) {
				task.reset();
				if (task.onCompleteAction != null) {
					task.onCompleteAction.run();
				}
			}
		} catch (Exception e) {
			LogUtil.writelog("Exception is " + e.toString());
			result = false;
		}
		return result;
	}

}

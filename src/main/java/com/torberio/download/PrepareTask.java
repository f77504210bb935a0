/*
 * Prepares a task off the main thread and, back on the main thread, starts the chunk threads or
 * reports failure: code 3 when the file size is unknown or zero, code 6 when preparation failed.
 */
package com.torberio.download;

import android.os.AsyncTask;

class PrepareTask extends AsyncTask<Void, Void, Boolean> {

	final DownloadTask task;

	PrepareTask(DownloadTask task) {
		this.task = task;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (result) {
			if (task.info.getFileSize() <= 0) {
				task.info.setStatus(6);
				task.handler.sendEmptyMessage(3);
			} else {
				task.downloading = true;
				task.startDownloading();
			}
		} else {
			task.info.setStatus(6);
			task.handler.sendEmptyMessage(6);
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return task.prepareChunks();
	}

}

/*
 * Worker thread that downloads one chunk with an HTTP Range request and writes it into the shared
 * temp file at the chunk's offset. After each buffer it saves the chunk's progress and, while the
 * task is running, calls updateProgress so the task status and listeners follow. On any error it
 * resets the whole task and reports failure through the task's handler.
 */
package com.torberio.download;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import com.torberio.download.util.DownloadLog;
import com.torberio.download.util.FileUtils;

class DownloadThread extends Thread {

	private ChunkInfo chunk;

	final DownloadTask task;

	public DownloadThread(DownloadTask task, ChunkInfo info) {
		this.task = task;
		chunk = info;
	}

	@Override
	public void run() {
		InputStream inputStream = null;
		HttpURLConnection connection = null;
		RandomAccessFile saveAccess = null;
		try {
			URL targetUrl = new URL(chunk.getUrl());
			connection = (HttpURLConnection) targetUrl.openConnection();
			connection.setConnectTimeout(10 * 1000);
			connection.setRequestMethod("GET");
			// With the temp file gone, earlier progress is meaningless, so the range starts from
			// the chunk's beginning.
			if (!FileUtils.fileExists(task.info.getTempPath())) {
				chunk.setDownloaded(0);
			}
			// Resumes where the chunk left off: chunk 333-665 with 100 bytes done requests
			// "bytes=433-665" and seeks to 433.
			connection.setRequestProperty("Range",
					"bytes=" + (chunk.getStart() + chunk.getDownloaded()) + "-" + chunk.getEnd());
			saveAccess = new RandomAccessFile(task.info.getTempPath(), "rwd");
			saveAccess.seek(chunk.getStart() + chunk.getDownloaded());
			inputStream = connection.getInputStream();
			byte[] data = new byte[100 * 1024];
			int size = 0;
			// Stops on end of stream, once the task status reaches paused (3) or beyond, or after
			// reset clears downloading.
			while ((size = inputStream.read(data)) != -1
					&& task.info.getStatus() < 3 && task.downloading) {
				saveAccess.write(data, 0, size);
				chunk.setDownloaded(chunk.getDownloaded() + size);
				chunk.setStatus(2);
				if (chunk.getDownloaded() >= (chunk.getEnd() - chunk.getStart())) {
					chunk.setStatus(5);
				}
				task.dataStore.updateChunk(chunk);
				// Only a running task is refreshed, so threads still draining do not overwrite a
				// paused, canceled or finished status.
				if (task.info.getStatus() == 2) {
					task.updateProgress();
				}
				Thread.sleep(10);
			}
		} catch (Exception e) {
			DownloadLog.logError(e.getLocalizedMessage());
			e.printStackTrace();
			task.reset();
			// Only the first failing thread posts; message 4 reaches listeners as the error code
			// in failed.
			if(task.info.getStatus() != 6){
				task.info.setStatus(6);
				task.handler.sendEmptyMessage(4);
			}
		} finally {
			task.dataStore.updateChunk(chunk);
			try {
				inputStream.close();
				saveAccess.close();
				connection.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}

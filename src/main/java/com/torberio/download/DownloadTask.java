/*
 * Drives one URL download to a temp file split into byte-range chunks. start either finishes at
 * once, when the save file already exists, or hands off to PrepareTask, which calls prepareChunks
 * off the main thread and then startDownloading, which spawns one DownloadThread per chunk.
 * Threads report through updateProgress, which derives the task status from the chunks and posts
 * to a main-looper TaskHandler that calls the listeners; status 5 leads to FinalizeTask. Chunk and
 * info records are persisted so a later run can resume.
 */
package com.torberio.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torberio.download.util.FileUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadTask {

	LoadInfo info;

	Handler handler;

	DownloadDataStore dataStore;

	private DownloadDatabase database;

	private int threadCount = 1;

	private int priority = 1;

	private List<ChunkInfo> chunks = new ArrayList<ChunkInfo>();

	/**
	 * Set by PrepareTask after a successful preparation and cleared by reset; download threads
	 * stop writing once it is false.
	 */
	volatile boolean downloading = false;

	List<DownloadListener> listeners = new ArrayList<DownloadListener>();

	InfoRunnable onCompleteAction;

	/**
	 * True while finalization is pending; start, pause and cancel return early while it is set.
	 */
	boolean executing = false;

	DownloadTask(String url, String savePath) {
		this(url, savePath, 1, -1);
	}

	DownloadTask(String urlStr, String savePath, int threadCount, int fileSize) {
		this.info = new LoadInfo(fileSize, 0, urlStr, savePath, 0);
		this.threadCount = threadCount;
		handler = new TaskHandler(this, Looper.getMainLooper());
		dataStore = DownloadDataStore.getInstance();
		database = DownloadDatabase.getInstance();
	}

	final void finalizeDownload(DownloadListener listener) {
		new FinalizeTask(this, listener).execute();
	}

	private boolean fileExists() {
		File downloadingFile = new File(info.getSavePath());
		return downloadingFile.exists();
	}

	/**
	 * Builds a fresh chunk layout or reloads a saved one. With fileSize 1000 and threadCount 3,
	 * preSize is 333 and the chunks are 0-332, 333-665 and 666-999, the last one taking the
	 * remainder.
	 */
	final boolean prepareChunks() {
		chunks.clear();
		if (checkLocalFile()) {
			if (fetchContentLength()) {
				int preSize = info.getFileSize() / threadCount;
				int index = 0;
				for (; index < threadCount - 1; index++) {
					ChunkInfo chunk = new ChunkInfo(index, index * preSize, (index + 1) * preSize - 1,
							0, info.getUrl(), 0, info.getTempPath());
					chunks.add(chunk);
				}
				ChunkInfo chunk = new ChunkInfo(threadCount - 1, (threadCount - 1) * preSize, info.getFileSize() - 1, 0, info.getUrl(),
						0, info.getTempPath());
				chunks.add(chunk);
				dataStore.saveChunks(chunks);
				database.saveInfo(info);
				updateProgress();
			} else {
				return false;
			}
		} else if (info == null || chunks.size() < 1) {
			chunks.addAll(dataStore.getChunks(info.getUrl()));
			info.setFileSize(0);
			int completeLen = 0;
			for (ChunkInfo chunk : chunks) {
				info.setFileSize(info.getFileSize() + (chunk.getEnd() - chunk.getStart() + 1));
				completeLen += chunk.getDownloaded();
				if (chunk.getStatus() >= 2) {
					chunk.setStatus(3);
					dataStore.updateChunk(chunk);
				}
			}
			info.setComplete(completeLen);
			info.setStatus(3);
		}
		return true;
	}

	private boolean fetchContentLength() {
		try {
			URL url = new URL(info.getUrl());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			// Asking for identity encoding keeps the reported length equal to the raw bytes
			// written. A length of -1 skips preallocation, and PrepareTask then treats the size as
			// a failure.
			conn.setRequestProperty("Accept-Encoding", "identity");
			info.setFileSize(conn.getContentLength());
			File theFile = new File(info.getTempPath());
			FileUtils.prepareFile(theFile);
			if (info.getFileSize() > 0) {
				// Preallocating the full length lets each thread seek to its own offset and write
				// in place.
				RandomAccessFile accessFile = new RandomAccessFile(theFile, "rwd");
				accessFile.setLength(info.getFileSize());
				accessFile.close();
			}
			conn.disconnect();
			return true;
		} catch (Exception e){
			e.printStackTrace();
			return false; 
		}
	}

	/**
	 * Returns true when a fresh layout is needed: no saved chunks, with any stale temp file
	 * deleted, or saved chunks whose temp file is gone, which are discarded. Returns false only
	 * when both exist, so the download resumes.
	 */
	private boolean checkLocalFile() {
		boolean exists = dataStore.hasChunks(info.getUrl());
		File theFile = new File(info.getTempPath());
		if (!exists) {
			if (theFile.exists()) {
				theFile.delete();
			}
			return true;
		} else if (!theFile.exists()) {
			reset();
			return true;
		} else {
			return false;
		}
	}

	final synchronized void reset() {
		chunks.clear();
		database.deleteInfo(info);
		dataStore.deleteChunks(info.getUrl());
		FileUtils.deleteFile(info.getTempPath());
		downloading = false;
	}

	/**
	 * New chunks go 0 to 1 and are saved; every chunk not already running (2) gets a thread. The
	 * task priority doubles as the thread priority, so it must stay within Thread.MIN_PRIORITY to
	 * MAX_PRIORITY.
	 */
	final synchronized void startDownloading() {
		try {
			for (ChunkInfo chunk : chunks) {
				if (chunk.getStatus() == 0) {
					chunk.setStatus(1);
					dataStore.updateChunk(chunk);
				}
				info.setStatus(2);
				if (chunk.getStatus() != 2) {
					chunk.setStatus(2);
					Thread thread = new DownloadThread(this, chunk);
					thread.setPriority(priority);
					thread.start();
				}
			}
			updateProgress();
		} catch (Exception ignored) {
		}
	}

	/**
	 * The task takes the status of the first chunk that is failed, canceled or running, otherwise
	 * that of the last chunk: [5, 2, 5] gives 2, and [5, 5, 5] gives 5. Below 4, listeners are
	 * told only after more than 100 KB of new progress; 4 or higher posts at once.
	 */
	final synchronized void updateProgress() {
		if (info.getStatus() == 5) {
			notifyStatus();
		} else if (chunks.size() < 1 || info.getStatus() == 3
				|| info.getStatus() == 4) {
		} else {
			int status = chunks.get(0).getStatus();
			for (ChunkInfo chunk : chunks) {
				status = chunk.getStatus();
				if (chunk.getStatus() == 6 || chunk.getStatus() == 4
						|| chunk.getStatus() == 2) {
					break;
				}
			}
			info.setStatus(status);
			if (info.getStatus() < 4) {
				int completeLen = 0;
				for (ChunkInfo chunk : chunks) {
					completeLen += chunk.getDownloaded();
				}
				info.setComplete(completeLen);
				if (info.getComplete() - info.getLastReportedSize() > 100 * 1024) {
					info.setLastReportedSize(info.getComplete());
					handler.sendEmptyMessage(0);
				}
			} else {
				handler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * @return the priority
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * @param priority
	 *            the priority to set
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * add a loadingListener
	 * 
	 * @param listener
	 */
	public void addListener(DownloadListener listener) {
		// A newly added listener is sent the current status right away through a message aimed
		// only at it.
		if (listener != null && !listeners.contains(listener)) {
			this.listeners.add(listener);
			notifyListener(listener);
		}
	}

	public void setOnCompleteAction(InfoRunnable onCompleteAction) {
		this.onCompleteAction = onCompleteAction;
	}

	public LoadInfo getInfo() {
		return info;
	}

	/**
	 * what 100 targets one listener; a null listener broadcasts to all of them with what 0.
	 */
	public void notifyListener(DownloadListener listener) {
		if (listener != null) {
			Message message = Message.obtain();
			message.what = 100;
			message.obj = listener;
			handler.sendMessage(message);
		} else {
			handler.sendEmptyMessage(0);
		}
	}

	synchronized void start() {
		if (executing) {
			return;
		}
		// An existing save file counts as an immediate success with its real length, and the
		// status post leads to finalization.
		if (fileExists()) {
			File theFile = new File(info.getSavePath());
			info.setStatus(5);
			info.setFileSize((int) theFile.length());
			info.setComplete(info.getFileSize());
			notifyStatus();
		} else if (!downloading) {
			new PrepareTask(this).execute();
		}
		else{
			startDownloading();
		}
	}

	synchronized void pause() {
		if (executing) {
			return;
		}
		for (ChunkInfo chunk : chunks) {
			chunk.setStatus(3);
			dataStore.updateChunk(chunk);
		}
		info.setStatus(3);
		notifyStatus();
	}

	synchronized void cancel() {
		if (executing) {
			return;
		}
		for (ChunkInfo chunk : chunks) {
			chunk.setStatus(4);
			dataStore.updateChunk(chunk);
		}
		info.setStatus(4);
		notifyStatus();
	}

	public void notifyStatus() {
		notifyListener(null);
	}
}

/*
 * Observable state of one download that listeners read: sizes, URL, paths, status and an arbitrary
 * tag. Mutable fields are volatile because download threads write them while the main thread reads
 * them. Setters are package-private, so only the download package changes state. status uses the
 * codes 0 prepared, 1 waiting, 2 processing, 3 paused, 4 canceled, 5 succeeded, 6 failed.
 */
package com.torberio.download;

public class LoadInfo {

	/**
	 * -1 for a new task until the server length is known, and at most 2 GB since it is an int.
	 */
	private volatile int fileSize;
	private volatile int complete;
	private final String url;
	private final String savePath;
	private volatile int status;
	private final String tempPath;
	// any object to tag downloading file
	private Object tag;
	/**
	 * Progress at the last listener update; updateProgress compares against it to throttle reports
	 * to 100 KB steps.
	 */
	private volatile int lastReportedSize;

	LoadInfo(int fileSize, int complete, String urlStr, String savePath,
			int status) {
		this.fileSize = fileSize;
		this.complete = complete;
		this.url = urlStr;
		this.savePath = savePath;
		this.status = status;
		// Chunks are written to savePath plus ".tmp", and the file is renamed to savePath on
		// success.
		this.tempPath = savePath + ".tmp";
	}

	public int getFileSize() {
		return fileSize;
	}

	void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}
	public void setTag(Object tag){
		this.tag = tag;
	}
	public int getComplete() {
		return complete;
	}

	void setComplete(int complete) {
		this.complete = complete;
	}

	public String getUrl() {
		return url;
	}

	void setStatus(int status) {
		this.status = status;
	}

	public String getSavePath() {
		return savePath;
	}

	void setLastReportedSize(int lastReportedSize) {
		this.lastReportedSize = lastReportedSize;
	}

	public int getStatus() {
		return status;
	}

	String getTempPath() {
		return tempPath;
	}

	public Object getTag() {
		return tag;
	}

	int getLastReportedSize() {
		return lastReportedSize;
	}

	@Override
	public String toString() {
		return "LoadInfo [fileSize=" + fileSize + ", complete=" + complete
				+ ", urlStr=" + url + ", savePath=" + savePath + ", status="
				+ status + ", tempPath=" + tempPath + "]";
	}
}

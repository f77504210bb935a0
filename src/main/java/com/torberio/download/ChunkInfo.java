/*
 * Persistent record of one byte range of a download, shared between the task that creates it, the
 * thread that fills it and the data store that saves it. start and end are inclusive offsets into
 * the temp file, downloaded counts bytes written from start, and status uses the task codes (0
 * new, 1 waiting, 2 running, 3 paused, 4 canceled, 5 done, 6 failed). downloaded and status are
 * volatile because download threads write them while the main thread reads them.
 */
package com.torberio.download;

import java.io.Serializable;

/**
 * 文件段
 */
class ChunkInfo implements Serializable {

	// 段编号
	private final int index;
	// 段起点
	private final int start;
	// 段终点
	private final int end;
	// 段下载的数量
	private volatile int downloaded;
	// 段所属的URL
	private final String url;
	// 段状态
	private volatile int status;
	// 本地临时文件路径
	private final String filePath;

	public ChunkInfo(int index, int start, int end, int progress, String url,
			int state, String filePath) {
		this.index = index;
		this.start = start;
		this.end = end;
		this.downloaded = progress;
		this.url = url;
		this.status = state;
		this.filePath = filePath;
	}

	public int getIndex() {
		return index;
	}

	public int getEnd() {
		return end;
	}

	public int getStart() {
		return start;
	}

	public int getDownloaded() {
		return downloaded;
	}

	public void setDownloaded(int downloaded) {
		this.downloaded = downloaded;
	}

	public String getUrl() {
		return url;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getFilePath() {
		return filePath;
	}

	/**
	 * URL、临时文件、文件段索引全部一致的情况下，就将其认为是同一个文件段
	 */
	@Override
	public boolean equals(Object object) {
		// 传入的实例不能为空且对象类型一样
		if (object == null || !(object instanceof ChunkInfo)) {
			return false;
		}
		ChunkInfo info = (ChunkInfo) object;
		// Two chunks match on index, URL and temp path alone; start, end, progress and status play
		// no part.
		return url != null && filePath != null && (index == info.index)
				&& url.equals(info.url) && filePath.equals(info.filePath);
	}
}

/*
 * Completion action for a font download task; when run it hands the task's tag, which must be a
 * Font, to FontDownloader.downloadFont.
 */
package com.torberio.download.font;

import com.torberio.download.InfoRunnable;
import com.torberio.download.LoadInfo;
import com.torberio.fontsdk.bean.Font;

/**
 * 字体安装任务
 *
 */
class FontInstallTask extends InfoRunnable {
	final FontDownloader downloader;

	public FontInstallTask(FontDownloader downloader,LoadInfo info) {
		super(info);
		this.downloader = downloader;
	}

	@Override
	public void run() {
		downloader.downloadFont((Font) info.getTag());
	}
}

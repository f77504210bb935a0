/*
 * Runs a font download through DownloadManager and then installs the result. getOrCreateTask
 * reuses the task registered for a URI, or creates one whose completion action is a
 * FontInstallTask, which later calls downloadFont with the task's Font. downloadFont names every
 * local file after the MD5 of the font's download URL, records those paths on the Font, unpacks
 * the apk and saves the Font as JSON metadata.
 */
package com.torberio.download.font;

import com.torberio.download.DownloadManager;
import com.torberio.download.DownloadTask;
import com.torberio.fontsdk.Constant;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.util.FileUtil;
import com.torberio.fontsdk.util.JsonUtil;
import com.garvinex.sdk.analytics.util.Md5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FontDownloader {
	private static FontDownloader instance;

	/**
	 * The second null check inside the class lock stops two threads that both saw null from each
	 * building an instance.
	 */
	public static FontDownloader getInstance(){
		if (instance == null) {
			synchronized (FontDownloader.class) {
				if (instance == null) {
					instance = new FontDownloader();
				}
			}
		}
		return instance;
	}
	private DownloadManager downloadManager;
	public FontDownloader(){
		downloadManager = DownloadManager.getInstance();
	}
	/**
	 * 获取或创建任务
	 * @param uri 任务uri
	 */
	public DownloadTask getOrCreateTask(String uri,String id,Font f,String savePath,int threadCount,String companyName,String downloadTempPath){
		DownloadTask task = downloadManager.findTask(uri);
		if(task==null){
			task = downloadManager.createTask(uri,id);
			// The install step is attached only when the task is created here, so a task already
			// found by URI keeps whatever completion action it had.
			task.setOnCompleteAction(new FontInstallTask(this, task.getInfo()));
		}
		return task;
	}

	public void downloadFont(Font f) {
		try{
			StringBuilder sb = new StringBuilder();
			String dir = Constant.FOLDER_FONT;
			String md5Pass = Md5Util.md5(f.getDownloadUr());
			// The same URL always maps to the same files: a hash of abc gives FOLDER_FONT +
			// "abc.apk", with abc-zh.ttf, abc-en.ttf and abc.meta beside it.
			String localPath = sb.append(dir).append(md5Pass).append(".apk").toString();

			if (f != null) {
				File file = new File(localPath);
				InputStream in = null;
				try {
					in = new FileInputStream(file);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (in != null) {
					in.close(); // 关闭
				}
				// 当前所在手机的字体apk放置在sdcard字体文件夹中的路径
				f.setFontLocalPath(localPath);
				f.setZhLocalPath(new StringBuilder(String.valueOf(dir)).append(md5Pass)
						.append("-zh.ttf").toString());
				f.setEnLocalPath(new StringBuilder(String.valueOf(dir)).append(md5Pass)
						.append("-en.ttf").toString());
				f.setDownloadDate(System.currentTimeMillis());
				FileUtil.unzipApk(localPath, dir, md5Pass);
				// Metadata is written last so the saved JSON already holds the local paths and
				// download time set above.
				JsonUtil.saveFontJsonStr(
						f,
						new StringBuilder(String.valueOf(dir)).append(md5Pass)
								.append(".meta").toString());
			}
		}catch(Exception e){
			e.printStackTrace();
		}

	}
}

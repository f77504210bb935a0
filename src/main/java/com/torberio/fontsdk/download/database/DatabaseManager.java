/*
 * Stores one row per font download task in the download_info table and reads the rows back as
 * DownloadInfo objects. A single lazily created instance owns the MySQLiteHelper. addTaskToDb
 * creates a row marked unfinished with a total size of -1. The update methods then record the
 * total length, bytes done and status by row id, while checkAppStatus and removeTaskInDb prune
 * rows. getAllTask rebuilds the Font fields from the same columns that addTaskToDb writes.
 */
package com.torberio.fontsdk.download.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.download.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DatabaseManager {

	private MySQLiteHelper sqLiteHelper;
	
	private static DatabaseManager ourInstance;
	/**
	 * The first caller's context builds the helper. Contexts passed later are ignored because the
	 * existing instance is reused.
	 */
	public static DatabaseManager getInstance(Context ctx){
		if (ourInstance == null){
			ourInstance=new DatabaseManager();
			ourInstance.sqLiteHelper = new MySQLiteHelper(ctx);
		}
		return ourInstance;
	}
	private DatabaseManager(){
		
	}
	
	/**
	 * Returns the new row id, which serves as the task id for later updates and removal. It is -1,
	 * matching Constants.INSERT_DB_FAILED_ID, when the insert fails.
	 */
	public long addTaskToDb(String downloadPath, DownloadInfo info) {
		Font font = info.getFont();
		ContentValues cv = new ContentValues();
		cv.put(DownloadColumns.FONT_ID, font.getFontId());
		cv.put(DownloadColumns.FONT_NAME, font.getFontName());
		cv.put(DownloadColumns.FONT_SIZE, font.getFontSize());
		cv.put(DownloadColumns.FONT_USER, font.getUserName());
		cv.put(DownloadColumns.FONT_DOWNLOAD_URL, font.getDownloadUr());
		cv.put(DownloadColumns.FONT_LANGUAGE, font.getLauguage());
		cv.put(DownloadColumns.FONT_THUMBNAIL_URL, font.getThumbnailUrl());
		cv.put(DownloadColumns.FONT_BACKURL, font.getBackUpUrl());
		cv.put(DownloadColumns.FONT_ORIGINAL_PATH, font.getFontLocalPath());
		cv.put(DownloadColumns.FONT_ZH_PATH, font.getZhLocalPath());
		cv.put(DownloadColumns.FONT_EN_PATH, font.getEnLocalPath());
		cv.put(DownloadColumns.FONT_THUMBNAIL_PATH, font.getThumbnailLocalPath());
		
		// The URL is written to both FONT_DOWNLOAD_URL and URL, and getAllTask reads it back from
		// URL.
		String downLoadUrl = font.getDownloadUr();
		cv.put(DownloadColumns.URL, downLoadUrl);// 设置下载路径
		cv.put(DownloadColumns.SAVE_PATH, downloadPath);// 下载地址
		cv.put(DownloadColumns.DOWNLOADED_SIZE, 0);// 已经下载的长度，刚开始为0
		// -1 marks the total as unknown until updateTaskTotalLengthInDb stores the real value.
		cv.put(DownloadColumns.TOTAL_SIZE, -1);//总共长度刚开始为-1
		cv.put(DownloadColumns.DOWNLOAD_STATUS, Constants.DOWNLOAD_UNFINISHED);//下载状态，默认未完成
		long count = sqLiteHelper.getWritableDatabase().insert(MySQLiteHelper.DOWNLOAD_TABLE_NAME, null, cv);
		return count;
	}
	
	public void checkAppStatus(){
		Map<Long, String> m = new HashMap<Long, String>();
		// Selects finished tasks (status 1, which is Constants.DOWNLOAD_FINISHED), newest first.
		Cursor cursor = sqLiteHelper.getWritableDatabase().query(MySQLiteHelper.DOWNLOAD_TABLE_NAME, null, DownloadColumns.DOWNLOAD_STATUS + "=1", null, null, null, DownloadColumns._ID + " desc ");
		while (cursor.moveToNext()) {
			long id = cursor.getLong(cursor.getColumnIndex(DownloadColumns._ID));
			String savepath = cursor.getString(cursor.getColumnIndex(DownloadColumns.SAVE_PATH));
			// Ids and paths are collected first and deleted only after the cursor is closed, so no
			// rows are removed while the query is still being read.
			m.put(id, savepath);
		}
		cursor.close();
		
		Set<Long> ls = m.keySet();
		// Only finished rows whose saved file is gone are removed here; unfinished tasks are never
		// pruned by this method.
		for (long id : ls){
			String path = m.get(id);
			File file = new File(path);
			if (!file.exists()){
				removeTaskInDb(id);// 下载的文件不存在了，从数据库中移除
			}
		}
	}
	
	public void close(){
		sqLiteHelper.close();
	}
	
	/**查询数据库中所有任务*/
	public List<DownloadInfo> getAllTask() {
		List<DownloadInfo> ls = new ArrayList<DownloadInfo>();
		// Reads every row, newest id first. When the table is empty, the returned list is empty
		// rather than null.
		Cursor cursor = sqLiteHelper.getWritableDatabase().query(MySQLiteHelper.DOWNLOAD_TABLE_NAME, null, null, null, null, null, DownloadColumns._ID + " desc ");
		while (cursor.moveToNext()) {
			DownloadInfo info = new DownloadInfo();
			Font font = new Font();
			info.setFont(font);
			long currersize = cursor.getLong(cursor.getColumnIndex(DownloadColumns.DOWNLOADED_SIZE));
			long filesize = cursor.getLong(cursor.getColumnIndex(DownloadColumns.TOTAL_SIZE));
			long id = cursor.getLong(cursor.getColumnIndex(DownloadColumns._ID));
			info.setCurrersize(currersize);
			info.setFilesize(filesize);
			info.setId(id);
			font.setFontSize(cursor.getLong(cursor.getColumnIndex(DownloadColumns.FONT_SIZE)));
			font.setUserName(cursor.getString(cursor.getColumnIndex(DownloadColumns.FONT_USER)));
			font.setLauguage(cursor.getInt(cursor.getColumnIndex(DownloadColumns.FONT_LANGUAGE)));
			font.setThumbnailUrl(cursor.getString(cursor.getColumnIndex(DownloadColumns.FONT_THUMBNAIL_URL)));
			font.setBackUpUrl(cursor.getString(cursor.getColumnIndex(DownloadColumns.FONT_BACKURL)));
			font.setFontLocalPath(cursor.getString(cursor.getColumnIndex(DownloadColumns.FONT_ORIGINAL_PATH)));
			font.setZhLocalPath(cursor.getString(cursor.getColumnIndex(DownloadColumns.FONT_ZH_PATH)));
			font.setEnLocalPath(cursor.getString(cursor.getColumnIndex(DownloadColumns.FONT_EN_PATH)));
			font.setThumbnailLocalPath(cursor.getString(cursor.getColumnIndex(DownloadColumns.FONT_THUMBNAIL_PATH)));
			font.setDownloadUr(cursor.getString(cursor.getColumnIndex(DownloadColumns.URL)));
			font.setFontName(cursor.getString(cursor.getColumnIndex(DownloadColumns.FONT_NAME)));
			// Each DownloadInfo gets its own Font, filled from the columns written by addTaskToDb.
			font.setFontId(cursor.getInt(cursor.getColumnIndex(DownloadColumns.FONT_ID)));
			ls.add(info);
		}
		cursor.close();
		return ls;
	}
	/**根据ID从数据库中删除该任务*/
	public void removeTaskInDb(long id) {
		// Deleting an id that has no row changes nothing.
		sqLiteHelper.getWritableDatabase().delete(MySQLiteHelper.DOWNLOAD_TABLE_NAME, DownloadColumns._ID+"="+id, null);
	}

	/**更新数据库中任务的已下载大小和状态*/
	public void updateTaskProgressInDb(long id, long downloadSize, int status) {
		ContentValues cv = new ContentValues();
		cv.put(DownloadColumns.DOWNLOADED_SIZE, downloadSize);
		cv.put(DownloadColumns.DOWNLOAD_STATUS, status);
		// Only the downloaded size and status change. Writing Constants.DOWNLOAD_FINISHED (1) is
		// what makes a row visible to checkAppStatus.
		sqLiteHelper.getWritableDatabase().update(MySQLiteHelper.DOWNLOAD_TABLE_NAME, cv, DownloadColumns._ID+"="+id, null);
	}
	
	/**更新数据库中任务的总大小*/
	public void updateTaskTotalLengthInDb(long id, long totalLength) {
		ContentValues cv = new ContentValues();
		cv.put(DownloadColumns.TOTAL_SIZE, totalLength);
		// Replaces the -1 placeholder that addTaskToDb set.
		sqLiteHelper.getWritableDatabase().update(MySQLiteHelper.DOWNLOAD_TABLE_NAME, cv, DownloadColumns._ID+"="+id, null);
	}
	
}

/*
 * Persists one row per download, keyed by url. saveInfo inserts or overwrites the row, getAllInfos
 * reads every row back, and deleteInfo removes it by url. Like the chunk store, it is a singleton
 * that needs init with a Context before use, and its data methods are synchronized.
 */
package com.torberio.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the unfinished downloads (url, target, size, progress, status) in SQLite so that the
 * manager can restore them.
 */
class DownloadDatabase {

	private static final String TABLE = "download_infos";

	private static DownloadDatabase instance;

	private DownloadDbHelper helper;

	static synchronized DownloadDatabase getInstance() {
		if (instance == null) {
			instance = new DownloadDatabase();
		}
		return instance;
	}

	static String createTableSql() {
		// url is the primary key, so the table holds at most one download per url.
		return "CREATE TABLE IF NOT EXISTS " + TABLE + " (url TEXT PRIMARY KEY, save_path TEXT, file_size INTEGER, "
				+ "complete INTEGER, status INTEGER)";
	}

	void init(Context context) {
		if (helper == null) {
			helper = new DownloadDbHelper(context.getApplicationContext());
		}
	}

	synchronized List<LoadInfo> getAllInfos() {
		List<LoadInfo> infos = new ArrayList<LoadInfo>();
		Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				// The values are passed in LoadInfo's constructor order: size, complete, url, save
				// path, status.
				infos.add(new LoadInfo(cursor.getInt(cursor.getColumnIndex("file_size")),
						cursor.getInt(cursor.getColumnIndex("complete")), cursor.getString(cursor.getColumnIndex("url")),
						cursor.getString(cursor.getColumnIndex("save_path")), cursor.getInt(cursor.getColumnIndex("status"))));
			}
		} finally {
			cursor.close();
		}
		return infos;
	}

	synchronized void saveInfo(LoadInfo info) {
		ContentValues values = new ContentValues();
		values.put("url", info.getUrl());
		values.put("save_path", info.getSavePath());
		values.put("file_size", info.getFileSize());
		values.put("complete", info.getComplete());
		values.put("status", info.getStatus());
		// CONFLICT_REPLACE turns a save for a stored url into an overwrite, so repeated saves
		// during a download keep a single row.
		helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	synchronized void deleteInfo(LoadInfo info) {
		helper.getWritableDatabase().delete(TABLE, "url=?", new String[] { info.getUrl() });
	}
}

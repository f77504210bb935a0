/*
 * Opens download.db and creates or rebuilds the single download_info table, whose columns are
 * named in DownloadColumns. Because onUpgrade drops and recreates the table, raising
 * DATABASE_VERSION erases every stored download task.
 */
package com.torberio.fontsdk.download.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "download.db";
	public static final String DOWNLOAD_TABLE_NAME = "download_info";
	/**
	 * Any increase runs onUpgrade the next time the database is opened, which discards all rows.
	 */
	private static final int DATABASE_VERSION = 14;
	
	public MySQLiteHelper(Context ctx) {
		super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Declaring _ID as INTEGER PRIMARY KEY makes it an alias for the SQLite rowid, so insert
		// returns it. LONG is not a built-in SQLite type and receives numeric affinity, which
		// still stores whole-number sizes as integers.
		final String sql = "create table if not exists "
				+ DOWNLOAD_TABLE_NAME + " ("
				+ DownloadColumns._ID + " INTEGER PRIMARY KEY,"
				+ DownloadColumns.FONT_ID + " INTEGER," 
				+ DownloadColumns.FONT_NAME + " TEXT,"
				+ DownloadColumns.FONT_SIZE + " LONG,"
				+ DownloadColumns.FONT_USER + " TEXT,"
				+ DownloadColumns.FONT_DOWNLOAD_URL + " TEXT,"
				+ DownloadColumns.FONT_LANGUAGE + " TEXT,"
				+ DownloadColumns.FONT_THUMBNAIL_URL + " TEXT,"
				+ DownloadColumns.FONT_BACKURL + " TEXT,"
				+ DownloadColumns.FONT_ORIGINAL_PATH + " TEXT,"
				+ DownloadColumns.FONT_ZH_PATH + " TEXT,"				
				+ DownloadColumns.FONT_EN_PATH + " TEXT,"
				+ DownloadColumns.FONT_THUMBNAIL_PATH + " TEXT,"				
				+ DownloadColumns.URL + " TEXT,"
				+ DownloadColumns.SAVE_PATH + " TEXT," 
				+ DownloadColumns.DOWNLOADED_SIZE + " LONG,"
				+ DownloadColumns.TOTAL_SIZE + " LONG,"
				+ DownloadColumns.DOWNLOAD_STATUS + " INTEGER)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		final String sql = "drop table if exists " + DOWNLOAD_TABLE_NAME;
		db.execSQL(sql);
		// Recreates the current schema without migrating any data.
		onCreate(db);
	}
}

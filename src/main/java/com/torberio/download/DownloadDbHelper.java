/*
 * Opens the "download_db" database at version 2. A fresh install creates both tables; an upgrade
 * from version 1 adds only the DownloadDatabase table.
 */
package com.torberio.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DownloadDbHelper extends SQLiteOpenHelper {

	public DownloadDbHelper(Context context) {
		super(context, "download_db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DownloadDataStore.createTableSql());
		db.execSQL(DownloadDatabase.createTableSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion == 1 && newVersion == 2) {
			db.execSQL(DownloadDatabase.createTableSql());
		}
	}

}

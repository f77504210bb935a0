/*
 * Opens logcat.db at version 1 and, when the file is first created, builds the fontlog and sdklog
 * tables from SQL text assembled by the two getter methods.
 */
package com.torberio.fontsdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LogcatDBHelper extends SQLiteOpenHelper {
	private static final String DOWNLOAD_DB_NAME = "logcat.db";
	private static final int DB_VERSION = 1;

	public LogcatDBHelper(Context context) {
		super(context, DOWNLOAD_DB_NAME, null, DB_VERSION);
	}

	/**
	 * Runs only when the database file does not exist yet; the two tables don't refer to each
	 * other, so their order does not matter.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(getCreateFontLogtab());
		db.execSQL(getCreateSDKLogtab());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Produces: create table fontlog(_id integer PRIMARY KEY AUTOINCREMENT,fontid char,status
	 * integer,time char), with no spaces after the commas.
	 */
	public String getCreateFontLogtab() {
		StringBuffer sb = new StringBuffer();
		sb.append("create table ");
		sb.append("fontlog(");
		sb.append("_id integer PRIMARY KEY AUTOINCREMENT,");
		sb.append("fontid char,");
		sb.append("status integer,");
		sb.append("time char");
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Same pattern for sdklog: an autoincrement _id, three char time columns and an integer
	 * status.
	 */
	public String getCreateSDKLogtab() {
		StringBuffer sb = new StringBuffer();
		sb.append("create table ");
		sb.append("sdklog(");
		sb.append("_id integer PRIMARY KEY AUTOINCREMENT,");
		sb.append("start_time char,");
		sb.append("end_time char,");
		sb.append("apply_time char,");
		sb.append("status integer");
		sb.append(")");
		return sb.toString();
	}

}

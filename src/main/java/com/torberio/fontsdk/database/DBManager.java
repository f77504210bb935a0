/*
 * Wraps one writable SQLite database opened through LogcatDBHelper at construction; callers write
 * batches of rows or run a raw query on it, then close it with closeDB.
 */
package com.torberio.fontsdk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torberio.ads.model.AdsItem;

import java.util.List;

public class DBManager {//这是一个管理类

	private LogcatDBHelper helper;
	private SQLiteDatabase db;

	public DBManager(Context context) {
		helper = new LogcatDBHelper(context);
		// 因为getWritableDatabase内部调用了mContext.openOrCreateDatabase(mName, 0,mFactory);
		// 所以要确保context已初始化
		db = helper.getWritableDatabase();
	}

	/**
	 * 添加字体日志，使用事务批量写入
	 * 
	 */
	public void addFontLog(List<AdsItem> list) {
		// If any insert throws, setTransactionSuccessful is skipped, so endTransaction rolls back
		// the whole batch rather than keeping part of it.
		db.beginTransaction(); //开启事务
		try {
			for (AdsItem item : list) {
			// Binds name, url and weight to the three columns after _id; passing null for _id lets
			// SQLite assign it.
			db.execSQL("INSERT INTO fontlog VALUES(null, ?, ?, ?)", new Object[]{item.getName(), item.getUrl(), item.getWeight()});
			}
			
			db.setTransactionSuccessful(); //设置事务成功完成
		} finally {
			db.endTransaction(); //结束事务
		}
	}

	public void closeDB() {
		db.close();
	}


	/**
	 * The cursor is returned open and the caller must close it.
	 */
	public Cursor queryTheCursor() {
		Cursor c = db.rawQuery("SELECT * FROM person", null);
		return c;
	}
}

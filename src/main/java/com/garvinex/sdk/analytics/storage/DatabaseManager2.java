/*
 * Process-wide singleton that opens the analytics SQLite database through MigrationOpenHelper and
 * exposes a greenDAO session for AnalysisModel rows. All three data methods synchronize on the
 * instance, so reads, saves and deletes do not interleave.
 */
package com.garvinex.sdk.analytics.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garvinex.sdk.analytics.greendao.AnalysisModel;
import com.garvinex.sdk.analytics.greendao.AnalysisModelDao;
import com.garvinex.sdk.analytics.greendao.DaoMaster;
import com.garvinex.sdk.analytics.greendao.DaoSession;

import java.util.List;

public class DatabaseManager2 {
	private static DatabaseManager2 instance = null;
	private final String dbName = "com.drarivo.sdk.analytics.db";
	private DaoSession session;
	private Context context;
	/**
	 * Opening a writable database here runs MigrationOpenHelper's create or upgrade step before
	 * the session exists.
	 */
	private DatabaseManager2(Context paramContext) {
		this.context = paramContext;
		SQLiteDatabase localSQLiteDatabase = new MigrationOpenHelper(
				paramContext,"com.drarivo.sdk.analytics.db", null)
				.getWritableDatabase();
		this.session = new DaoMaster(localSQLiteDatabase).newSession();
	}
	public static synchronized DatabaseManager2 getInstance(Context paramContext) {
		if (instance == null)
			instance = new DatabaseManager2(paramContext);
		return instance;
	}
	/**
	 * Returns every stored model ordered by Time, oldest first; any failure yields null rather
	 * than an empty list.
	 */
	public synchronized List<AnalysisModel> getAnalysisModels(){
        try {
			return this.session.getAnalysisModelDao()
	        		.queryBuilder()
	                .orderAsc(AnalysisModelDao.Properties.Time)
	                .list();
		} catch (Throwable e) {
		}
        return null;
	}
	public synchronized void saveModel(AnalysisModel m){
        // This call is not wrapped in a try, so any exception from the DAO reaches the caller.
        this.session.getAnalysisModelDao().insertOrReplaceInTx(m);
	}
	public synchronized void deleteModels(List<AnalysisModel> ms){
		try {
			this.session.getAnalysisModelDao().deleteInTx(ms);
		} catch (Throwable e) {
		}
	}
}

/*
 * Process-wide access point to the analytics log table. The first getInstance call opens a
 * writable database through DatabaseOpenHelper, which runs asset migrations on a version upgrade,
 * and keeps one DAO session; later calls reuse it regardless of the context passed.
 */
package com.drarivo.sdk.analytics.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garvinex.sdk.analytics.greendao.AnalysisModel;
import com.garvinex.sdk.analytics.greendao.AnalysisModelDao;
import com.garvinex.sdk.analytics.greendao.DaoMaster;
import com.garvinex.sdk.analytics.greendao.DaoSession;

import java.util.List;

public class AnalyticsDBUtil {

	private final String DATABASE_NAME = "com.drarivo.sdk.analytics.db";

	private Context mContext;
	private DaoSession mDaoSession;
	private static AnalyticsDBUtil analyticsDBUtil;

	private AnalyticsDBUtil(Context context) {
		this.mContext = context;
		DatabaseOpenHelper databaseOpenHelper = new DatabaseOpenHelper(context,
				DATABASE_NAME, null);
		SQLiteDatabase database = databaseOpenHelper.getWritableDatabase();
		DaoMaster daoMaster = new DaoMaster(database);
		mDaoSession = daoMaster.newSession();
	}

	/**
	 * Synchronized so two threads cannot both see null and create two instances with separate
	 * sessions.
	 */
	public static synchronized AnalyticsDBUtil getInstance(Context context) {
		if (analyticsDBUtil == null) {
			analyticsDBUtil = new AnalyticsDBUtil(context);
		}
		return analyticsDBUtil;
	}

	/**
	 * Deletes the given rows in one transaction; any error is caught and dropped, so callers get
	 * no signal that rows remain.
	 */
	public synchronized void delete(List<AnalysisModel> list) {
		try {
			mDaoSession.getAnalysisModelDao().deleteInTx(list);
		} catch (Throwable e) {

		}
	}

	/**
	 * Returns all rows oldest time first, or null if the query throws, so callers must check for
	 * null as well as empty.
	 */
	public synchronized List<AnalysisModel> queryList() {
		List<AnalysisModel> list = null;
		try {
			list = mDaoSession.getAnalysisModelDao().queryBuilder()
					.orderAsc(AnalysisModelDao.Properties.Time).list();
		} catch (Throwable e) {

		}

		return list;
	}

	public synchronized void updateAnalysisModel(AnalysisModel model) {
		// A row with an existing time key is replaced rather than duplicated; unlike the other
		// methods, errors here propagate to the caller.
		mDaoSession.getAnalysisModelDao().insertOrReplaceInTx(model);
	}
}

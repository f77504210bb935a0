/*
 * Opens the analytics database and, on a version upgrade, applies SQL scripts stored as assets.
 * onUpgrade calls executeMigrations, which lists files under analyticsmigrations, sorts them, and
 * runs each one whose numeric name lies in the upgrade range; executeSqlScript opens the asset and
 * executeLegacySqlScript runs it line by line inside the same transaction.
 */
package com.drarivo.sdk.analytics.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garvinex.sdk.analytics.greendao.DaoMaster;
import com.garvinex.sdk.analytics.util.LogUtil2;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DatabaseOpenHelper extends DaoMaster.OpenHelper {

	public static final String MIGRATION_PATH = "analyticsmigrations";
	private Context mContext;

	public DatabaseOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
		mContext = context;
	}

	public static void closeQuietly(Cursor cursor) {
		try {
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception suppressed) {
		}
	}

	/**
	 * Errors while closing are ignored so the finally blocks below cannot hide an earlier
	 * exception.
	 */
	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException suppressed) {
		}
	}

	/**
	 * Each non-blank line is run as one statement after all semicolons are stripped, so a script
	 * must put every statement on a single line.
	 */
	private void executeLegacySqlScript(SQLiteDatabase db, InputStream stream)
			throws IOException {
		InputStreamReader inputStreamReader = null;
		BufferedReader reader = null;
		try {
			inputStreamReader = new InputStreamReader(stream);
			reader = new BufferedReader(inputStreamReader);
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.replace(";", "").trim();
				if (!TextUtils.isEmpty(line)) {
					LogUtil2.logError("", "analyticsmigrations line=" + line);
					db.execSQL(line);
				}
			}
		} finally {
			closeQuietly(reader);
			closeQuietly(inputStreamReader);
		}
	}

	private boolean executeMigrations(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		boolean migrationExecuted = false;
		try {
			final List<String> files = Arrays.asList(mContext.getAssets().list(
					MIGRATION_PATH));
			Collections.sort(files, new NaturalOrderComparator());
			db.beginTransaction();
			try {
				for (String file : files) {
					try {
						// The file name minus ".sql" must be an integer: for an upgrade from 2 to
						// 4, "3.sql" and "4.sql" run, "2.sql" is skipped as already applied, and
						// "notes.sql" is logged and skipped.
						final int version = Integer.valueOf(file.replace(
								".sql", ""));
						if (version > oldVersion && version <= newVersion) {
							executeSqlScript(db, file);
							migrationExecuted = true;
						}
					} catch (NumberFormatException e) {
						LogUtil2.logError("Skipping invalidly named file: " + file, e);
					}
				}
				// The transaction commits only when every script in range ran; a failing script
				// throws and the transaction is rolled back.
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} catch (Throwable e) {
			// A failing script arrives here as a RuntimeException and is rethrown, so the upgrade
			// aborts; other errors, such as failing to list the assets, are swallowed and the
			// method returns false.
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
		}
		return migrationExecuted;
	}

	private void executeSqlScript(SQLiteDatabase db, String file) {
		InputStream inputStream = null;
		try {
			inputStream = mContext.getAssets().open(MIGRATION_PATH + "/" + file);
			executeLegacySqlScript(db, inputStream);
		} catch (Throwable e) {
			// Wrapping as RuntimeException names the failing file and lets it pass through
			// executeMigrations, which rethrows only runtime errors.
			throw new RuntimeException("Migration script failed: " + file, e);
		} finally {
			closeQuietly(inputStream);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		super.onCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtil2.logError("greenDAO",
				"Upgrading schema from version " + oldVersion + " to "
						+ newVersion);
		// The result is ignored: an upgrade with no matching scripts finishes without changing the
		// schema.
		executeMigrations(db, oldVersion, newVersion);
	}

}

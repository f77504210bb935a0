/*
 * Opens the analytics database with greenDAO's generated schema and upgrades it by running SQL
 * scripts bundled in the analyticsmigrations asset folder. On upgrade, migrate sorts the file
 * names with VersionComparator. It runs, inside one transaction, each script whose number is above
 * the old version and at most the new one. Scripts are read line by line, so each statement must
 * fit on a single line.
 */
package com.garvinex.sdk.analytics.storage;

import android.content.Context;
import android.content.res.AssetManager;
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

public class MigrationOpenHelper extends DaoMaster.OpenHelper{
	private Context context;

	public MigrationOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		super.onCreate(database);
	}

	/**
	 * Removes every ';' from each line, including any inside string literals, and executes each
	 * non-blank line as its own statement.
	 */
	private void executeScript(SQLiteDatabase database, InputStream inputStream) throws IOException {
		InputStreamReader reader = null;
		BufferedReader buffer = null;
		try {
			reader = new InputStreamReader(inputStream);
			buffer = new BufferedReader(reader);
			String line = null;
			while((line=buffer.readLine()) != null) {
				line = line.replace(";", "").trim();
				if (!TextUtils.isEmpty(line)) {
					LogUtil2.logError("","analyticsmigrations line="+line);
					database.execSQL(line);
				}
			}
		} finally {
			closeQuietly(buffer);
			closeQuietly(reader);
		}
	}

	/**
	 * Any failure here, including a missing asset or bad SQL, is rethrown, so the upgrade
	 * transaction is rolled back instead of committing partly applied changes.
	 */
	private void runMigrationFile(SQLiteDatabase database, String file) {
		AssetManager assetManager = this.context.getAssets();
		InputStream inputStream = null;
		try {
			// Asset names are relative to the asset root, so a file named "3.sql" opens
			// analyticsmigrations/3.sql.
			inputStream = assetManager.open("analyticsmigrations/" + file);
			executeScript(database, inputStream);
		} catch (Throwable e) {
			throw new RuntimeException(e);
		} finally {
			closeQuietly(inputStream);
		}
	}
	public static void closeQuietly (Closeable paramCloseable)
	  {
	    if (paramCloseable != null) {
	      try
	      {
	        paramCloseable.close();
	      }
	      catch (IOException e) {}
	    }
	  }
	private boolean migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
		boolean b = false;
		try {
			AssetManager assetManager = this.context.getAssets();
			// VersionComparator orders the names by numeric value, so 10.sql runs after 9.sql
			// rather than after 1.sql as plain string order would give.
			List<String> migrations = Arrays.asList(assetManager.list("analyticsmigrations"));
			Collections.sort(migrations, new VersionComparator());
			database.beginTransaction();

			try {
				for (String migrationFile : migrations) {
					try {
						LogUtil2.logError("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + "," + migrationFile);
						// The file name without ".sql" must parse as an integer. For example, an
						// upgrade from 2 to 4 runs 3.sql and 4.sql but not 2.sql. Names that do
						// not parse are logged and skipped.
						int migrationVersion = Integer.valueOf(migrationFile.replace(".sql", ""));
						if (migrationVersion > oldVersion && migrationVersion <= newVersion) {
							runMigrationFile(database, migrationFile);
							b = true;
						}
					} catch (NumberFormatException t) {
						LogUtil2.logError("Skipping invalidly named file: " + migrationFile, t);
					}
				}
				// Only reached when every file ran, because a failing file throws past
				// this point and the transaction is rolled back.
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		} catch (Throwable e) {
			// Errors from listing the assets or from a failing script end up here and are only
			// logged, so onUpgrade returns normally; a script failure has already rolled the
			// transaction back.
			LogUtil2.logError("greenDAO", "Upgrading schema from version " + oldVersion + " to 1111"+e.getMessage());
		}
		LogUtil2.logError("greenDAO", "Upgrading schema from version " + oldVersion + " to 1111"+newVersion);
		// True when at least one script in the version range ran; onUpgrade ignores the value.
		return b;
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		LogUtil2.logError("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);
		migrate(database, oldVersion, newVersion);
	}

}

// Stand-in for the ActiveAndroid ORM (com.activeandroid, not served by any registry): opens the
// app's SQLite database and runs its transactions.
package com.activeandroid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds the database. Its name and version come from the manifest meta-data AA_DB_NAME and
 * AA_DB_VERSION (default "Application.db", 1). A model's table is created the first time the
 * model is saved or queried.
 */
public final class ActiveAndroid {
    private static final String DEFAULT_DB_NAME = "Application.db";

    private static SQLiteOpenHelper helper;
    private static final Set<String> createdTables = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Opens the database of this application, replacing one opened before.
     */
    public static synchronized void initialize(Context context) {
        dispose();
        Bundle metaData = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
        }
        String name = metaData == null ? null : metaData.getString("AA_DB_NAME");
        int version = metaData == null ? 1 : metaData.getInt("AA_DB_VERSION", 1);
        helper = new SQLiteOpenHelper(context.getApplicationContext(), name == null ? DEFAULT_DB_NAME : name, null, version) {
            // Both callbacks are empty in this stub. ActiveAndroid instead creates every model's
            // table on create and runs the migration scripts under assets/migrations on upgrade.
            // Here a table is created only on first use, and nothing is ever migrated.
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Closes the database; initialize opens it again.
     */
    public static synchronized void dispose() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
        createdTables.clear();
    }

    /**
     * The open database; throws IllegalStateException before initialize.
     */
    private static synchronized SQLiteDatabase getDatabase() {
        // The no-argument getDatabase is private in this stub, while ActiveAndroid's is public.
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        }
        return helper.getWritableDatabase();
    }

    /**
     * The open database, with the model's table and indexes created if they are missing. The
     * statements run outside the class lock: they wait for the connection, which another thread's
     * open transaction keeps until it takes the lock to end.
     */
    public static SQLiteDatabase getDatabase(TableInfo table) {
        SQLiteDatabase db = getDatabase();
        if (!createdTables.contains(table.getName())) {
            for (String sql : table.getCreateStatements()) {
                db.execSQL(sql);
            }
            createdTables.add(table.getName());
        }
        return db;
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }
}

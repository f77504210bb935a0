/*
 * Ties the analytics database to greenDAO. The OpenHelper creates the AnalysisModelDao table when
 * the database file is new. The constructor registers that DAO under schema version 1. Each
 * newSession call builds a DaoSession over the same database and DAO configs.
 */
package com.garvinex.sdk.analytics.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs and opens sessions on the analytics database.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates the tables of the schema on a new database; upgrades are left to subclasses.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // false asks for no IF NOT EXISTS guard, which is fine because onCreate runs only on a
            // freshly created database.
            AnalysisModelDao.createTable(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AnalysisModelDao.class);
    }

    /**
     * The Session identity scope caches entities per session, so loading the same key twice in one
     * session returns the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}

/*
 * Maps AnalysisModel objects to the ANALYSIS_MODEL SQLite table through greenDAO's AbstractDao.
 * Static createTable and dropTable manage the schema. The library calls bindValues to write a row,
 * readEntity and readKey to read one, and updateKeyAfterInsert to copy the new row id into the
 * entity. These methods all use the same column positions: time is column 0 and bind index 1, and
 * logJsonStr is column 1 and bind index 2.
 */
package com.garvinex.sdk.analytics.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ANALYSIS_MODEL".
*/
public class AnalysisModelDao extends AbstractDao<AnalysisModel, Long> {

    public static final String TABLENAME = "ANALYSIS_MODEL";

    /**
     * Properties of entity AnalysisModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are the property ordinal, Java type, field name, primary-key flag and SQL
         * column name; the ordinals must match the cursor offsets used below.
         */
        public final static Property Time = new Property(0, Long.class, "time", true, "TIME");
        public final static Property LogJsonStr = new Property(1, String.class, "logJsonStr", false, "LOG_JSON_STR");
    }


    public AnalysisModelDao(DaoConfig config) {
        super(config);
    }
    
    public AnalysisModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ANALYSIS_MODEL' (" + //
                "'TIME' INTEGER PRIMARY KEY DESC ," + // 0: time
                "'LOG_JSON_STR' TEXT);"); // 1: logJsonStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ANALYSIS_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AnalysisModel entity) {
        // Clearing first makes a null field stay NULL instead of keeping a value bound for an
        // earlier entity when the statement is reused.
        stmt.clearBindings();
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(1, time);
        }
 
        String logJsonStr = entity.getLogJsonStr();
        if (logJsonStr != null) {
            stmt.bindString(2, logJsonStr);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AnalysisModel entity) {
        if(entity != null) {
            return entity.getTime();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public AnalysisModel readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; isNull turns SQL NULL into a
        // Java null instead of 0.
        AnalysisModel entity = new AnalysisModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // time
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // logJsonStr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AnalysisModel entity, int offset) {
        entity.setTime(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLogJsonStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AnalysisModel entity, long rowId) {
        // Writes the database row id back as the key, e.g. rowId 7 sets time to 7.
        entity.setTime(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}

// Stand-in for ActiveAndroid's Model (com.activeandroid, not served by any registry): a row of
// the table named by the subclass's @Table, with its @Column fields.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Base of the stored models. Subclasses need a public no-argument constructor.
 */
public abstract class Model {
    Long id;

    /**
     * The row id, or null before the first save.
     */
    public final Long getId() {
        return id;
    }

    /**
     * Inserts the model, or updates its row once it has one; returns the row id.
     */
    public final Long save() {
        TableInfo table = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase(table);
        SQLiteStatement statement = db.compileStatement(id == null ? table.getInsertSql() : table.getUpdateSql());
        try {
            int index = table.bindColumns(statement, this);
            if (id == null) {
                id = statement.executeInsert();
            } else {
                statement.bindLong(index, id);
                statement.executeUpdateDelete();
            }
        } finally {
            statement.close();
        }
        return id;
    }

    /**
     * Deletes the model's row; a model never saved has none.
     */
    public final void delete() {
        if (id == null) {
            return;
        }
        TableInfo table = TableInfo.of(getClass());
        ActiveAndroid.getDatabase(table).delete(TableInfo.quote(table.getName()), TableInfo.quote(TableInfo.ID) + "=?", new String[]{id.toString()});
        id = null;
    }
}

// Stand-in for ActiveAndroid's From clause (com.activeandroid.query, not served by any
// registry): the table, WHERE and ORDER BY of a Select or Delete, run on SQLite.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * WHERE arguments are bound as parameters; booleans are bound as 1 and 0.
 */
public final class From {
    private final TableInfo table;
    private final boolean delete;
    private String where;
    private String[] args = new String[0];
    private String orderBy;

    From(Class<? extends Model> type, boolean delete) {
        this.table = TableInfo.of(type);
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        this.where = clause;
        this.args = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof Boolean) {
                arg = ((Boolean) arg) ? 1 : 0;
            }
            this.args[i] = arg == null ? null : arg.toString();
        }
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    private String toSql(String limit) {
        StringBuilder sql = new StringBuilder(delete ? "DELETE FROM \"" : "SELECT * FROM \"").append(table.getName()).append('"');
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    /**
     * Runs the query: a Select returns the matching models, a Delete removes them and returns null.
     */
    public <T extends Model> List<T> execute() {
        SQLiteDatabase db = ActiveAndroid.getDatabase(table);
        if (delete) {
            db.execSQL(toSql(null), args);
            return null;
        }
        return read(db, toSql(null));
    }

    /**
     * The first matching model, or null.
     */
    public <T extends Model> T executeSingle() {
        List<T> models = read(ActiveAndroid.getDatabase(table), toSql("1"));
        return models.isEmpty() ? null : models.get(0);
    }

    private <T extends Model> List<T> read(SQLiteDatabase db, String sql) {
        List<T> models = new ArrayList<T>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                models.add(table.<T>load(cursor));
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}

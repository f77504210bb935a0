// Stand-in for ActiveAndroid's table metadata (com.activeandroid, not served by any registry):
// maps a model class's @Table and @Column fields to SQL and back.
package com.activeandroid;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The table of one model class: its name, its columns (one per @Column field, plus the row id
 * "Id"), and the SQL that creates, inserts and updates rows. Identifiers are quoted, so column
 * names such as "desc" are allowed.
 */
public final class TableInfo {
    static final String ID = "Id";
    private static final Map<Class<?>, TableInfo> cache = new HashMap<Class<?>, TableInfo>();

    private final Class<? extends Model> type;
    private final String name;
    private final List<Field> fields = new ArrayList<Field>();

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(type.getName() + " has no @Table");
        }
        this.name = table.name();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
    }

    public static synchronized TableInfo of(Class<? extends Model> type) {
        TableInfo info = cache.get(type);
        if (info == null) {
            info = new TableInfo(type);
            cache.put(type, info);
        }
        return info;
    }

    public String getName() {
        return name;
    }

    static String quote(String identifier) {
        return "\"" + identifier + "\"";
    }

    private static String columnName(Field field) {
        return field.getAnnotation(Column.class).name();
    }

    /**
     * The SQLite storage class of a field's Java type.
     */
    private static String sqlType(Field field) {
        Class<?> t = field.getType();
        if (t == boolean.class || t == Boolean.class || t == int.class || t == Integer.class
                || t == long.class || t == Long.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class) {
            return "TEXT";
        }
        // Other types throw in this stub. ActiveAndroid also stores byte, short and char fields,
        // byte arrays, enums, references to other models and types it serializes, such as dates.
        throw new IllegalArgumentException("Unsupported column type " + t.getName() + " of " + field);
    }

    /**
     * CREATE TABLE and CREATE INDEX statements, each a no-op when the object exists.
     */
    List<String> getCreateStatements() {
        List<String> statements = new ArrayList<String>();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name))
                .append(" (").append(quote(ID)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            Column column = field.getAnnotation(Column.class);
            sql.append(", ").append(quote(column.name())).append(' ').append(sqlType(field));
            if (column.unique()) {
                sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
            }
            if (column.index()) {
                statements.add("CREATE INDEX IF NOT EXISTS " + quote("index_" + name + "_" + column.name())
                        + " ON " + quote(name) + " (" + quote(column.name()) + ")");
            }
        }
        sql.append(')');
        statements.add(0, sql.toString());
        return statements;
    }

    String getInsertSql() {
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Field field : fields) {
            if (columns.length() > 0) {
                columns.append(", ");
                marks.append(", ");
            }
            columns.append(quote(columnName(field)));
            marks.append('?');
        }
        return "INSERT INTO " + quote(name) + " (" + columns + ") VALUES (" + marks + ")";
    }

    /**
     * UPDATE of every column; the row id is the last parameter.
     */
    String getUpdateSql() {
        StringBuilder sets = new StringBuilder();
        for (Field field : fields) {
            if (sets.length() > 0) {
                sets.append(", ");
            }
            sets.append(quote(columnName(field))).append("=?");
        }
        return "UPDATE " + quote(name) + " SET " + sets + " WHERE " + quote(ID) + "=?";
    }

    /**
     * Binds the model's column values in field order; returns the next free parameter index.
     */
    int bindColumns(SQLiteStatement statement, Model model) {
        int index = 1;
        try {
            for (Field field : fields) {
                Object value = field.get(model);
                if (value == null) {
                    statement.bindNull(index);
                } else if (value instanceof Boolean) {
                    statement.bindLong(index, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Integer || value instanceof Long) {
                    statement.bindLong(index, ((Number) value).longValue());
                } else if (value instanceof Float || value instanceof Double) {
                    statement.bindDouble(index, ((Number) value).doubleValue());
                } else {
                    statement.bindString(index, value.toString());
                }
                index++;
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return index;
    }

    /**
     * A new model filled from the cursor's current row.
     */
    @SuppressWarnings("unchecked")
    public <T extends Model> T load(Cursor cursor) {
        try {
            Model model = type.newInstance();
            model.id = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
            for (Field field : fields) {
                int i = cursor.getColumnIndex(columnName(field));
                if (i < 0 || cursor.isNull(i)) {
                    continue;
                }
                Class<?> t = field.getType();
                if (t == boolean.class || t == Boolean.class) {
                    field.set(model, cursor.getLong(i) != 0);
                } else if (t == int.class || t == Integer.class) {
                    field.set(model, cursor.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    field.set(model, cursor.getLong(i));
                } else if (t == float.class || t == Float.class) {
                    field.set(model, cursor.getFloat(i));
                } else if (t == double.class || t == Double.class) {
                    field.set(model, cursor.getDouble(i));
                } else {
                    field.set(model, cursor.getString(i));
                }
            }
            return (T) model;
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

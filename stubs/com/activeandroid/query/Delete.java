// Stand-in for ActiveAndroid's Delete query (com.activeandroid.query, not served by any
// registry): DELETE FROM a model's table.
package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Starts a query that deletes rows: new Delete().from(Type.class).execute().
 */
public final class Delete {

    public From from(Class<? extends Model> type) {
        return new From(type, true);
    }
}

// Stand-in for ActiveAndroid's Select query (com.activeandroid.query, not served by any
// registry): SELECT * FROM a model's table.
package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Starts a query that reads whole rows: new Select().from(Type.class).where(...).execute().
 */
public final class Select {

    public From from(Class<? extends Model> type) {
        return new From(type, false);
    }
}

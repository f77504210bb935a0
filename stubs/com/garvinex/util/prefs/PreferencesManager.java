// Stand-in for the maker's preferences utility (com.garvinex.util.prefs, not served by any
// registry): one SharedPreferences file for the whole app.
package com.garvinex.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed reads and writes over the app's default SharedPreferences; writes are applied at once.
 */
public class PreferencesManager {
    private final SharedPreferences prefs;

    private PreferencesManager(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Returns a manager over the context's default preferences; the framework keeps one
     * SharedPreferences object per file, so every manager sees the same values.
     */
    public static PreferencesManager createInstance(Context context) {
        return new PreferencesManager(context);
    }

    /**
     * Same as createInstance.
     */
    public static PreferencesManager getInstance(Context context) {
        return createInstance(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void setLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}

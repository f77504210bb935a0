package com.drarivo.sdk.analytics.db;

import android.database.Cursor;

public class DBHelper {


	/**
	 * Null cursor or empty or null text gives false; "0" or "false" in any case gives false, while
	 * "1", "true", or any other non-empty text such as "yes" gives true.
	 */
	static public boolean getBoolean(Cursor cursor, String columnName) {
		Boolean res = false;
		if (cursor != null) {
			String value = cursor.getString(cursor.getColumnIndex(columnName));
			if ("0".equals(value) || "false".equalsIgnoreCase(value)) {
				res = false;
			} else if ("1".equals(value) || "true".equalsIgnoreCase(value)) {
				res = true;
			} else if (value != null && !"".equals(value)) {
				res = true;
			} else {
				res = false;
			}
		}
		return res;
	}

	/**
	 * The numeric getters return 0 only for a null cursor; the column index is passed straight to
	 * the cursor.
	 */
	static public double getDouble(Cursor cursor, String columnName) {
		double res = 0;
		if (cursor != null) {
			res = cursor.getDouble(cursor.getColumnIndex(columnName));
		}
		return res;
	}

	static public float getFloat(Cursor cursor, String columnName) {
		float res = 0;
		if (cursor != null) {
			res = cursor.getFloat(cursor.getColumnIndex(columnName));
		}
		return res;
	}

	static public int getInt(Cursor cursor, String columnName) {
		int res = 0;
		if (cursor != null) {
			res = cursor.getInt(cursor.getColumnIndex(columnName));
		}
		return res;
	}

	static public long getLong(Cursor cursor, String columnName) {
		long res = 0;
		if (cursor != null) {
			res = cursor.getLong(cursor.getColumnIndex(columnName));
		}
		return res;
	}

	/**
	 * Unlike the other getters, a missing column (index -1) or a NULL value gives "" rather than
	 * reaching the cursor or returning null.
	 */
	static public String getString(Cursor cursor, String columnName) {
		String res = "";
		if (cursor != null) {
			int columnIndex = cursor.getColumnIndex(columnName);
			if (columnIndex >= 0) {
				res = cursor.getString(columnIndex);
				res = res != null ? res : "";
			}
		}
		return res;
	}
}

/*
 * Wraps a provider cursor so callers read download rows by ZMDownloadManager column names and
 * codes. Index-based getters turn the index into a manager column name through COLUMNS.
 * getLongValue or getStringValue then map that name to a provider column, which is read through
 * the base cursor's own getColumnIndex. Status and reason are recomputed from the raw provider
 * status on every read. The two value methods call each other across the long/string split, and
 * because isLongColumn always picks one side, the recursion stops after one hop.
 */
package com.drarivo.sdk.download.providers;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;

import com.drarivo.sdk.download.providers.downloads.Downloads;

import java.io.File;
import java.util.Arrays;

/**
 * A Cursor wrapper that presents the rows of the underlying download provider
 * cursor under the fixed columns of ZMDownloadManager.COLUMNS, translating
 * provider status codes into download manager status and reason codes.
 */

class DownloadCursor extends CursorWrapper {

    /**
     * Construct a new DownloadCursor.
     *
     * @param cursor A cursor returned by a download manager query on the
     *               download provider.
     */
    public DownloadCursor(Cursor cursor, Uri uri) {
        super(cursor);
    }

    /**
     * Converts from a provider status code to a reason. Returns 0 if the
     * status is neither paused nor failed.
     */
    private long getReason(int status) {
        long ret = 0;
        // For example, provider 195 maps to 4, so the reason is mapPausedReason(195) = 2. Provider
        // 404 maps to 16, so the reason is 404. Provider 200 maps to 8, so the reason stays 0.
        switch (mapStatus(status)) {
            case 16:
                ret = mapErrorCode(status);
                break;
            case 4:
                ret = mapPausedReason(status);
                break;
        }
        return ret;
    }

    /**
     * Returns the file URI of the download's data path, or null if there is none.
     */
    private String getLocalUri() {
        String path = getStringColumn("_data");
        return (path == null) ? null : Uri.fromFile(new File(path)).toString();
    }

    /**
     * Returns true if columnName corresponds with a column that has a long type
     */
    private boolean isLongColumn(String columnName) {
        return ZMDownloadManager.LONG_COLUMNS.contains(columnName);
    }

    /**
     * Converts from one of the provider paused codes to one of the
     * ZMDownloadManager reason codes.
     */
    private long mapPausedReason(int status) {
        switch (status) {
            case 194:
                return 1;
            case 195:
                return 2;
            case 196:
                return 3;
            default:
                // Any other code, including 193, which mapStatus also treats as paused, gives
                // reason 4.
                return 4;
        }
    }

    /**
     * Returns the value of the given manager column, coerced into a string if
     * need be.
     */
    private String getStringValue(String columnName) {
        // Long columns are formatted after mapping, so status reads as the manager code, for
        // example "4", not as the provider code.
        if (isLongColumn(columnName)) {
            return Long.toString(getLongValue(columnName));
        } else if (columnName.equals("title")) {
            return getStringColumn("title");
        } else if (columnName.equals("description")) {
            return getStringColumn("description");
        } else if (columnName.equals("uri")) {
            return getStringColumn("uri");
        } else if (columnName.equals("primary_key")) {
            return getStringColumn("primary_key");
        } else if (columnName.equals("download_url")) {
            return getStringColumn("download_url");
        } else if (columnName.equals("other_key")) {
            return getStringColumn("other_key");
        } else if (columnName.equals("is_need_post_data")) {
            return getStringColumn("is_need_post_data");
        } else if (columnName.equals("apk_package_name")) {
            return getStringColumn("apk_package_name");
        } else if (columnName.equals("media_type")) {
            // media_type is the only string column whose provider name differs: it reads mimetype.
            return getStringColumn("mimetype");
        } else {
            // Unless assertions are enabled, any unknown column name ends up here and returns the
            // local URI.
            assert columnName.equals("local_uri");
            return getLocalUri();
        }
    }

    /**
     * Converts from a provider error code to a ZMDownloadManager error code.
     */
    private long mapErrorCode(int status) {
        // Codes in the HTTP ranges pass through unchanged, so 404 stays 404 and 503 stays 503.
        // Only 488 to 499 and codes outside 400 to 599 go through the switch below.
        if ((400 <= status && status < 488) || (500 <= status && status < 600)) {
            return status;
        }
        switch (status) {
            case 488:
                return 1009;
            case 489:
                return 1008;
            case 492:
                return 1001;
            case 493:
            case 494:
                return 1002;
            case 495:
                return 1004;
            case 497:
                return 1005;
            case 498:
                return 1006;
            case 499:
                return 1007;
            // Unlisted codes such as 490, 496 or 600 become 1000.
            default:
                return 1000;
        }
    }

    /**
     * Returns the value of the given manager column, coerced into a long if
     * need be.
     */
    private long getLongValue(String columnName) {
        if (!isLongColumn(columnName)) {
            // A string column read as a long is parsed with Long.valueOf, which throws
            // NumberFormatException for non-numeric text or null.
            return Long.valueOf(getStringValue(columnName));
        } else if (columnName.equals("_id")) {
            return getLongColumn("_id");
        } else if (columnName.equals("total_size")) {
            // total_size and bytes_so_far read the provider's total_bytes and current_bytes, while
            // status and reason are both derived from the raw status column.
            return getLongColumn("total_bytes");
        } else if (columnName.equals("status")) {
            return mapStatus((int) getLongColumn("status"));
        } else if (columnName.equals("reason")) {
            return getReason((int) getLongColumn("status"));
        } else if (columnName.equals("bytes_so_far")) {
            return getLongColumn("current_bytes");
        } else {
            // Unless assertions are enabled, any other long column reads lastmod.
            assert columnName.equals("last_modified_timestamp");
            return getLongColumn("lastmod");
        }
    }

    /**
     * Converts from a provider status code to a ZMDownloadManager status code:
     * 1 pending, 2 running, 4 paused, 8 successful, 16 failed.
     */
    private int mapStatus(int status) {
        switch (status) {
            case 190:
                return 1;
            case 192:
                return 2;
            case 193:
            case 194:
            case 195:
            case 196:
                return 4;
            case 200:
                return 8;
            default:
                // Unless assertions are enabled, every unlisted code, error or not, is reported as
                // failed (16).
                assert Downloads.isStatusError(status);
                return 16;
        }
    }

    /**
     * Returns the long value of the given column of the underlying cursor.
     */
    private long getLongColumn(String column) {
        // super.getColumnIndex resolves the name against the wrapped provider cursor. The
        // overridden getColumnIndex would instead look the name up in COLUMNS and read the wrong
        // column.
        return super.getLong(super.getColumnIndex(column));
    }

    /**
     * Returns the string value of the given column of the underlying cursor.
     */
    private String getStringColumn(String column) {
        return super.getString(super.getColumnIndex(column));
    }

    /*
     * Column access by index goes through the manager's column names rather
     * than the columns of the underlying cursor.
     */
    @Override
    public byte[] getBlob(int columnIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getColumnCount() {
        // Counts and indexes come from COLUMNS, not from the wrapped cursor, so index i always
        // means COLUMNS[i].
        return ZMDownloadManager.COLUMNS.length;
    }

    @Override
    public int getColumnIndex(String columnName) {
        // Returns -1 for any name not in COLUMNS, including provider-only names such as
        // total_bytes.
        return Arrays.asList(ZMDownloadManager.COLUMNS).indexOf(columnName);
    }

    @Override
    public int getColumnIndexOrThrow(String columnName) {
        int idx = getColumnIndex(columnName);
        if (idx == -1) {
            throw new IllegalArgumentException("No such column: " + columnName);
        }
        return idx;
    }

    @Override
    public String getColumnName(int columnIndex) {
        int numColumns = ZMDownloadManager.COLUMNS.length;
        if (columnIndex < 0 || columnIndex >= numColumns) {
            throw new IllegalArgumentException("Invalid column index " + columnIndex + ", " + numColumns + " columns exist");
        }
        return ZMDownloadManager.COLUMNS[columnIndex];
    }

    @Override
    public String[] getColumnNames() {
        String[] returnColumns = new String[ZMDownloadManager.COLUMNS.length];
        // A copy is returned so callers cannot change the shared COLUMNS array.
        System.arraycopy(ZMDownloadManager.COLUMNS, 0, returnColumns, 0, ZMDownloadManager.COLUMNS.length);
        return returnColumns;
    }

    @Override
    public double getDouble(int columnIndex) {
        // Every numeric getter funnels into getLong, so a string column read as a number goes
        // through Long.valueOf parsing.
        return getLong(columnIndex);
    }

    @Override
    public float getFloat(int columnIndex) {
        return (float) getDouble(columnIndex);
    }

    @Override
    public int getInt(int columnIndex) {
        // The narrowing cast keeps only the low 32 bits, so values above Integer.MAX_VALUE wrap.
        return (int) getLong(columnIndex);
    }

    @Override
    public long getLong(int columnIndex) {
        return getLongValue(getColumnName(columnIndex));
    }

    @Override
    public short getShort(int columnIndex) {
        return (short) getLong(columnIndex);
    }

    @Override
    public String getString(int columnIndex) {
        // Long columns come back as decimal text of the mapped value.
        return getStringValue(getColumnName(columnIndex));
    }
}

/*
 * Keeps each download request as a row in one SQLite table, opened through a static helper that
 * all instances share. Each download then runs on its own thread, which updates status,
 * current_bytes and total_bytes as it goes. enqueue, restartDownload and resumeDownload all end in
 * start, which checks the static running set so that one id never has two threads at once.
 * download reads the URL, file and type from the row and resumes from the file's current length
 * with a Range header. On success it records the package name and, for a package MIME type, opens
 * the installer. A failure leaves the row with an error or waiting-for-network status.
 */
package com.drarivo.sdk.download.providers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.drarivo.sdk.download.providers.downloads.Downloads;
import com.drarivo.sdk.download.utils.AppIOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * The app's download manager, shaped like Android's DownloadManager: requests are kept as rows in
 * an SQLite table, downloaded with HttpURLConnection into their destination files (resuming by
 * byte range) and read back through DownloadCursor. A finished package file is handed to the
 * installer.
 */
public class ZMDownloadManager {

    /**
     * The columns of a query's cursor.
     */
    public static final String[] COLUMNS = new String[]{"_id", "title", "description", "uri", "media_type",
            "total_size", "local_uri", "status", "reason", "bytes_so_far", "last_modified_timestamp",
            "primary_key", "download_url", "other_key", "is_need_post_data", "apk_package_name"};

    /**
     * The columns of COLUMNS that hold numbers.
     */
    public static final Set<String> LONG_COLUMNS = new HashSet<String>(Arrays.asList("_id", "total_size", "status",
            "reason", "bytes_so_far", "last_modified_timestamp"));

    /**
     * Table name used by the helper's CREATE TABLE and by every query and update below.
     */
    private static final String TABLE = "downloads";

    /**
     * Ids whose download thread is live. The set is static so that separate ZMDownloadManager
     * instances see each other's downloads, and it is guarded by synchronizing on the set itself.
     */
    private static final Set<Long> running = new HashSet<Long>();

    /**
     * Created by the first constructor call and reused afterwards, so every instance reads and
     * writes the same database.
     */
    private static DownloadDbHelper dbHelper;

    /**
     * The application context, so a long-lived manager and its background threads never hold on to
     * an activity.
     */
    private final Context context;

    public ZMDownloadManager(Context context, ContentResolver resolver, String packageName) {
        this.context = context.getApplicationContext();
        // The class lock makes sure that two instances constructed at the same time still create
        // only one DownloadDbHelper.
        synchronized (ZMDownloadManager.class) {
            if (dbHelper == null) {
                dbHelper = new DownloadDbHelper(this.context);
            }
        }
    }

    /**
     * A download to enqueue.
     */
    public static class Request {
        /**
         * Source URL. It also supplies the file name when the destination subPath is a folder.
         */
        final Uri mUri;
        private String title;
        private String description;
        private String mimeType;
        private String primaryKey;
        /**
         * enqueue stores this as a JSON object string in other_key; null stays null.
         */
        private HashMap<String, String> otherKey;
        /**
         * Written to is_need_post_data as the text "true" or "false".
         */
        private boolean isPostData;
        /**
         * Null until setDestinationInExternalPublicDir is called; enqueue stores its path in the
         * _data column.
         */
        private File destination;

        public Request(Uri uri) {
            mUri = uri;
        }

        public Request setTitle(CharSequence title) {
            this.title = title == null ? null : title.toString();
            return this;
        }

        public Request setDescription(CharSequence description) {
            this.description = description == null ? null : description.toString();
            return this;
        }

        public Request setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        /**
         * The file subPath in the external storage folder dirType; a subPath ending in "/" is a
         * folder, and the file takes the last segment of the URL as its name.
         */
        public Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // Example: dirType "Pictures" with subPath "apps/" and a URL ending in /a.apk gives
            // <external>/Pictures/apps/a.apk. The same dirType with subPath "x.apk" gives
            // <external>/Pictures/x.apk.
            File dir = new File(Environment.getExternalStorageDirectory(), dirType);
            if (subPath.endsWith("/")) {
                dir = new File(dir, subPath);
                String name = mUri.getLastPathSegment();
                // A URL with no path segment, such as a bare host, gives null here, so the file is
                // named "download".
                destination = new File(dir, name == null ? "download" : name);
            } else {
                destination = new File(dir, subPath);
            }
            return this;
        }

        /** No downloads list is shown, so there is nothing to keep. */
        public Request setVisibleInDownloadsUi(boolean isVisible) {
            return this;
        }

        /** A download takes whatever network is up, so there is nothing to keep. */
        public Request setAllowedNetworkTypes(int flags) {
            return this;
        }

        public Request setPrimaryKey(String primaryKey) {
            this.primaryKey = primaryKey;
            return this;
        }

        public Request setOtherKey(HashMap<String, String> otherKey) {
            this.otherKey = otherKey;
            return this;
        }

        public Request setIsPostData(boolean isPostData) {
            this.isPostData = isPostData;
            return this;
        }
    }

    /**
     * A query over all downloads.
     */
    public static class Query {
    }

    /**
     * Checks in the background whether the request's URL is downloaded or downloading already,
     * and installs, resumes, restarts or enqueues it accordingly. The new id is not known yet when
     * this returns, so the result is 0.
     */
    public long handleEnqueue(Context context, Request request) {
        // The handler is bound to the main looper, so anything the checker posts through it runs
        // on the UI thread.
        new DownloadStatusChecker(this, new Query(), request, null, new Handler(Looper.getMainLooper()), context,
                null).start();
        return 0;
    }

    /**
     * Stores the request and starts its download; returns the download id.
     */
    public long enqueue(Request request) {
        ContentValues values = new ContentValues();
        values.put("title", request.title);
        values.put("description", request.description);
        values.put("uri", request.mUri.toString());
        // uri and download_url hold the same URL; download reads only download_url.
        values.put("download_url", request.mUri.toString());
        values.put("primary_key", request.primaryKey);
        values.put("other_key", request.otherKey == null ? null : new JSONObject(request.otherKey).toString());
        values.put("is_need_post_data", String.valueOf(request.isPostData));
        values.put("mimetype", request.mimeType);
        values.put("_data", request.destination == null ? null : request.destination.getPath());
        // -1 marks the total as unknown until download reads the server's Content-Length.
        values.put("total_bytes", -1);
        values.put("current_bytes", 0);
        // Starts as PENDING; the download thread sets RUNNING once the server answers with 200 or
        // 206.
        values.put("status", Downloads.STATUS_PENDING);
        values.put("lastmod", System.currentTimeMillis());
        // On failure, SQLite insert returns -1. That id still goes to start, and download finds no
        // row for it and returns without doing anything.
        long id = dbHelper.getWritableDatabase().insert(TABLE, null, values);
        start(id);
        return id;
    }

    /**
     * All downloads, under the columns of COLUMNS.
     */
    public Cursor query(Query query) {
        // There is no selection and the rows are ordered by _id, so the cursor lists every row
        // oldest first whatever the Query holds.
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, null, null, null, null, null, "_id");
        return new DownloadCursor(cursor, null);
    }

    /**
     * Downloads the files again from the start.
     */
    public void restartDownload(long... ids) {
        // The partial file must be deleted first. download resumes from the file's length, so a
        // leftover file would be continued instead of restarted.
        for (long id : ids) {
            String path = getData(id);
            if (path != null) {
                new File(path).delete();
            }
            ContentValues values = new ContentValues();
            values.put("current_bytes", 0);
            values.put("total_bytes", -1);
            update(id, values, Downloads.STATUS_PENDING);
            // start does nothing while a thread for this id is still live.
            start(id);
        }
    }

    /**
     * Continues the downloads where they stopped.
     */
    public void resumeDownload(long... ids) {
        for (long id : ids) {
            // Only status and lastmod change. The file stays as it is, so download sends a Range
            // header starting at its length.
            update(id, new ContentValues(), Downloads.STATUS_PENDING);
            start(id);
        }
    }

    /**
     * Returns the row's file path, or null when no row has this id.
     */
    private String getData(long id) {
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, new String[]{"_data"}, "_id=?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Every status change also stamps lastmod. The passed-in values object is modified, so each
     * caller builds a fresh ContentValues.
     */
    private void update(long id, ContentValues values, int status) {
        values.put("status", status);
        values.put("lastmod", System.currentTimeMillis());
        dbHelper.getWritableDatabase().update(TABLE, values, "_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * running.add returns false when the id is already present, so a second start for a live
     * download is ignored. The id is removed in finally, so it is released even when download
     * throws.
     */
    private void start(final long id) {
        synchronized (running) {
            if (!running.add(id)) {
                return;
            }
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    download(id);
                } finally {
                    synchronized (running) {
                        running.remove(id);
                    }
                }
            }
        }.start();
    }

    /**
     * Fetches the row's URL into its file, from the bytes already there on.
     */
    private void download(long id) {
        String url;
        String path;
        String mimeType;
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, new String[]{"download_url", "_data", "mimetype"},
                "_id=?", new String[]{String.valueOf(id)}, null, null, null);
        try {
            // An id with no row, because it was deleted or never inserted, ends the thread without
            // changing anything.
            if (!cursor.moveToFirst()) {
                return;
            }
            url = cursor.getString(0);
            path = cursor.getString(1);
            mimeType = cursor.getString(2);
        } finally {
            cursor.close();
        }
        HttpURLConnection conn = null;
        try {
            // Checked before opening a connection, so an offline start leaves the row as
            // WAITING_FOR_NETWORK instead of as an error.
            if (!isConnected()) {
                update(id, new ContentValues(), Downloads.STATUS_WAITING_FOR_NETWORK);
                return;
            }
            File file = new File(path);
            file.getParentFile().mkdirs();
            // Counts the bytes already on disk. For example, a 307200-byte partial file gives done
            // = 307200 and the header Range: bytes=307200-.
            long done = file.exists() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            // 200 means the server sent the whole file; 206 means it honoured the Range.
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                // Any other code becomes the row's status. For example, 404 is stored as 404,
                // while a 3xx or another non-error code is stored as STATUS_HTTP_DATA_ERROR (495).
                update(id, new ContentValues(), code >= 400 && code < 600 ? code : Downloads.STATUS_HTTP_DATA_ERROR);
                return;
            }
            // A 200 reply to a ranged request carries the whole file. The count therefore restarts
            // at 0, and the file is opened below to overwrite instead of append.
            if (code == HttpURLConnection.HTTP_OK) {
                done = 0;
            }
            ContentValues values = new ContentValues();
            // A 206 Content-Length covers only the remaining bytes, so the bytes on disk are
            // added. For example, done 307200 plus length 700000 gives 1007200. An unknown length
            // (-1) keeps total_bytes at -1.
            values.put("total_bytes", conn.getContentLength() < 0 ? -1 : done + conn.getContentLength());
            values.put("current_bytes", done);
            update(id, values, Downloads.STATUS_RUNNING);
            InputStream in = conn.getInputStream();
            // Appends only when resuming; a fresh download truncates the file.
            FileOutputStream out = new FileOutputStream(file, done > 0);
            try {
                byte[] buffer = new byte[8192];
                int count;
                long reported = done;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    // Progress reaches the database at most once per 65536 bytes of data. When
                    // every read fills the 8192-byte buffer, that is every 8th read.
                    if (done - reported >= 64 * 1024) {
                        reported = done;
                        values = new ContentValues();
                        values.put("current_bytes", done);
                        update(id, values, Downloads.STATUS_RUNNING);
                    }
                }
            } finally {
                // Closed in finally so that a read error still releases both streams before the
                // catch below records the status.
                out.close();
                in.close();
            }
            values = new ContentValues();
            values.put("current_bytes", done);
            // The total is set to the bytes actually written, which also fills it in when the
            // server sent no Content-Length.
            values.put("total_bytes", done);
            // getPackageArchiveInfo returns null for a file that is not a package, so
            // apk_package_name is filled in only for packages.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
            if (info != null) {
                values.put("apk_package_name", info.packageName);
            }
            update(id, values, Downloads.STATUS_SUCCESS);
            // The stored MIME type and a check of the zip contents must both agree before the
            // installer is opened.
            if ("application/vnd.android.package-archive".equals(mimeType) && AppIOUtil.isApkFile(path)) {
                AppIOUtil.installApk(context, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure during the transfer is classified by the network state at that moment:
            // offline gives WAITING_FOR_NETWORK, otherwise STATUS_HTTP_DATA_ERROR.
            update(id, new ContentValues(), isConnected() ? Downloads.STATUS_HTTP_DATA_ERROR
                    : Downloads.STATUS_WAITING_FOR_NETWORK);
        } finally {
            // Runs on every path, including the early returns after the status checks.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Whether a network is up; without one a download waits (paused) until it is resumed.
     */
    private boolean isConnected() {
        // getActiveNetworkInfo returns null when no network is active, which counts as not
        // connected.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The table of the downloads.
     */
    private static class DownloadDbHelper extends SQLiteOpenHelper {

        DownloadDbHelper(Context context) {
            // Opens zm_downloads.db at schema version 1.
            super(context, "zm_downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The column names here (total_bytes, current_bytes, lastmod, _data) differ from those
            // in COLUMNS, which are the names the query cursor exposes.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, description TEXT, "
                    + "uri TEXT, download_url TEXT, primary_key TEXT, other_key TEXT, is_need_post_data TEXT, "
                    + "apk_package_name TEXT, mimetype TEXT, _data TEXT, total_bytes INTEGER, current_bytes INTEGER, "
                    + "status INTEGER, lastmod INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

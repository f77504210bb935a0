/*
 * Persists download chunks in one SQLite table. saveChunks writes the chunk rows of a download in
 * one transaction, getChunks reads them back in index order, updateChunk stores progress and
 * status, and deleteChunks removes every row of a url. The store is a process-wide singleton. init
 * must run with a Context before any other call, because every query goes through the helper that
 * init creates. All data methods are synchronized on the instance, so threads share one helper.
 */
package com.torberio.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the chunks of each download (range, bytes done, status) in SQLite so that a download can
 * be resumed.
 */
class DownloadDataStore {

	private static final String TABLE = "download_chunks";

	/**
	 * Created lazily; getInstance is synchronized on the class so two threads cannot build two
	 * stores.
	 */
	private static DownloadDataStore instance;

	private DownloadDbHelper helper;

	static synchronized DownloadDataStore getInstance() {
		if (instance == null) {
			instance = new DownloadDataStore();
		}
		return instance;
	}

	/**
	 * IF NOT EXISTS makes the statement harmless on a database that already has the table. Other
	 * methods address a chunk by url plus chunk_index, not by _id.
	 */
	static String createTableSql() {
		return "CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, chunk_index INTEGER, "
				+ "start_pos INTEGER, end_pos INTEGER, downloaded INTEGER, url TEXT, status INTEGER, file_path TEXT)";
	}

	void init(Context context) {
		if (helper == null) {
			// The application context is kept so the helper does not hold an activity; a second
			// init keeps the first helper.
			helper = new DownloadDbHelper(context.getApplicationContext());
		}
	}

	synchronized void saveChunks(List<ChunkInfo> chunks) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// One transaction makes all chunk rows of a download appear together or not at all, and it
		// costs one commit instead of one per insert.
		db.beginTransaction();
		try {
			for (ChunkInfo chunk : chunks) {
				ContentValues values = new ContentValues();
				values.put("chunk_index", chunk.getIndex());
				values.put("start_pos", chunk.getStart());
				values.put("end_pos", chunk.getEnd());
				values.put("downloaded", chunk.getDownloaded());
				values.put("url", chunk.getUrl());
				values.put("status", chunk.getStatus());
				values.put("file_path", chunk.getFilePath());
				db.insert(TABLE, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	synchronized List<ChunkInfo> getChunks(String url) {
		List<ChunkInfo> chunks = new ArrayList<ChunkInfo>();
		// Ordering by chunk_index returns chunks in file order, for example 0, 1, 2 for a file
		// split in three.
		Cursor cursor = helper.getReadableDatabase().query(TABLE, null, "url=?", new String[] { url }, null, null,
				"chunk_index");
		try {
			while (cursor.moveToNext()) {
				chunks.add(new ChunkInfo(cursor.getInt(cursor.getColumnIndex("chunk_index")),
						cursor.getInt(cursor.getColumnIndex("start_pos")), cursor.getInt(cursor.getColumnIndex("end_pos")),
						cursor.getInt(cursor.getColumnIndex("downloaded")), url,
						cursor.getInt(cursor.getColumnIndex("status")), cursor.getString(cursor.getColumnIndex("file_path"))));
			}
		} finally {
			cursor.close();
		}
		return chunks;
	}

	synchronized void updateChunk(ChunkInfo chunk) {
		ContentValues values = new ContentValues();
		values.put("downloaded", chunk.getDownloaded());
		values.put("status", chunk.getStatus());
		// Only progress and status change here; the range and path stay as first saved.
		helper.getWritableDatabase().update(TABLE, values, "url=? AND chunk_index=?",
				new String[] { chunk.getUrl(), String.valueOf(chunk.getIndex()) });
	}

	synchronized boolean hasChunks(String url) {
		Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[] { "_id" }, "url=?", new String[] { url },
				null, null, null);
		try {
			// Only _id is fetched because the row count alone answers the question.
			return cursor.getCount() > 0;
		} finally {
			cursor.close();
		}
	}

	synchronized void deleteChunks(String url) {
		helper.getWritableDatabase().delete(TABLE, "url=?", new String[] { url });
	}
}

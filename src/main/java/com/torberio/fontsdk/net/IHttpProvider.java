/*
 * Subclasses set url, and through initcache the cache file name and age limit, then call getData.
 * onSuccess and onErr are the entry points for a result: each lets the subclass fill obj or error
 * through success or err, then deliver posts the outcome to the callback. Both fields are shared
 * between the background request and the main-thread delivery.
 */
package com.torberio.fontsdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * Base of the font SDK's data requests: fetches url on a Httpthread4data, keeps the answer in a
 * cache file for cachetime milliseconds, lets the subclass parse it into obj (or set error) and
 * reports the result to the callback on the main thread.
 */
public abstract class IHttpProvider {

	protected Context ctx;
	protected String url;
	protected Object obj;
	protected String error;
	protected String cachefilename;
	protected long cachetime;
	protected HashMap<String, String> contentMap = new HashMap<String, String>();
	/**
	 * Requests default to GET.
	 */
	private boolean get = true;
	private IHttpCallBack callback;

	public abstract void err(String errcode);

	public abstract void initcache(String cachefilename, long cachetime);

	public abstract void success(byte[] bs);

	public boolean isGet() {
		return get;
	}

	public void setGet(boolean get) {
		this.get = get;
	}

	public Context getCtx() {
		return ctx;
	}

	/**
	 * Body of a POST request; none by default.
	 */
	public byte[] getBody() {
		return null;
	}

	public void setCallback(IHttpCallBack callback) {
		this.callback = callback;
	}

	/**
	 * Starts the request in the background.
	 */
	public void getData() {
		new Httpthread4data(this).start();
	}

	private File getCacheFile() {
		// Without a cache file name there is no cache: reads return null, saves are skipped and
		// cleanCache does nothing.
		return cachefilename == null ? null : new File(ctx.getCacheDir(), cachefilename);
	}

	/**
	 * The cached answer while it is younger than cachetime, else null.
	 */
	public byte[] getLocalData() {
		File file = getCacheFile();
		// An entry is stale once its age reaches cachetime. For example, with a cachetime of
		// 60000, a file written 60 s ago is already ignored, and a cachetime of 0 never serves the
		// cache.
		if (file == null || !file.exists() || System.currentTimeMillis() - file.lastModified() >= cachetime) {
			return null;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				byte[] data = new byte[(int) file.length()];
				int read = 0;
				// read is called repeatedly because one call may return fewer bytes than
				// requested.
				while (read < data.length) {
					int count = in.read(data, read, data.length - read);
					if (count < 0) {
						break;
					}
					read += count;
				}
				return data;
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Any read failure is treated like a missing cache and returns null.
			e.printStackTrace();
			return null;
		}
	}

	public void savecache(byte[] datas) {
		File file = getCacheFile();
		if (datas == null || file == null) {
			return;
		}
		try {
			// FileOutputStream truncates, so a save replaces the previous entry and its new
			// modification time restarts the age check.
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(datas);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void cleanCache() {
		File file = getCacheFile();
		if (file != null) {
			file.delete();
		}
	}

	public void onErr(String errcode) {
		err(errcode);
		deliver();
	}

	public void onSuccess(byte[] datas) {
		success(datas);
		deliver();
	}

	private void deliver() {
		if (callback == null) {
			return;
		}
		// Posting to the main looper lets callbacks touch views. error and obj are read when the
		// Runnable runs, not when it is posted.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// error is checked first, so it must be null for the callback's onSuccess to be
				// called.
				if (error != null) {
					callback.onErr(error);
				} else {
					callback.onSuccess(obj);
				}
			}
		});
	}
}

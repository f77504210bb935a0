/*
 * Process-wide download coordinator that runs each URL's DownloadFileThread on one shared thread
 * pool, at most one active download per URL. startDownload records the thread in downloadmap under
 * its URL before queuing it, and the thread calls downloadFinish when done so the same URL can be
 * started again; every map access is synchronized on the instance.
 */
package com.torberio.fontsdk.download;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadFileManager {

	private Context context;
	ThreadPoolExecutor threadPool = null;
	private int corePoolSize = 200;
	private int maximumPoolSize = 200;
	private long keepAliveTime = 1;
	private int maxQueue = 200;
	public int MaxDownloadtaskNum = 200;
	public LinkedList<DownloadFileThread> waitlist;
	public Map<String, DownloadFileThread> downloadmap;
	public static DownloadFileManager singleton;

	private DownloadFileManager(Context context) {
		this.context = context;
		// With 200 core threads, each task gets a new thread until 200 are running, then waits in
		// the 200-slot queue; past that, execute throws RejectedExecutionException.
		this.threadPool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
				TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(maxQueue));
		downloadmap = new HashMap<String, DownloadFileThread>();
	}

	/**
	 * Double-checked lock; only the context from the first call is kept, later contexts are
	 * ignored.
	 */
	public static DownloadFileManager getInstance(Context context) {

		if (singleton == null) {
			synchronized (DownloadFileManager.class) {
				if (singleton == null) {
					singleton = new DownloadFileManager(context);
				}
			}
		}
		return singleton;
	}
	
    public synchronized void downloadFinish(String url){
    	this.downloadmap.remove(url);
    }

    public synchronized boolean isInDownloadMap(String url) {
    	return downloadmap.containsKey(url);
    }
	public synchronized void startDownload(String url, String path, DownloadFileThread.ICallback callback) {
		// A URL already in the map is skipped, along with its path and callback.
		if(!downloadmap.containsKey(url)){
			DownloadFileThread downloadFileThread = new DownloadFileThread(context, url, path, callback);
			downloadmap.put(url,downloadFileThread);
			this.threadPool.execute(downloadFileThread);
		}
	}
}

/*
 * A Thread that decides what to do with a download request, given the rows the manager already
 * holds. It queries the manager, looks for a row whose download_url equals the request URI, and
 * posts one Runnable to the handler based on that row's status. A finished file leads to install
 * or callbacks, a pending or running row to a notice or callback, a paused row to a resume, and a
 * failed row to a restart. If no row settles it, or the query throws, the cursor is closed, the
 * begin toast is posted and the request is enqueued on this thread.
 */
package com.drarivo.sdk.download.providers;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;

import com.drarivo.sdk.download.providers.downloads.callback.ZMDownloadFileExistCallback;
import com.drarivo.sdk.download.providers.downloads.callback.ZMDownloadingCallback;
import com.drarivo.sdk.download.utils.AppIOUtil;

class DownloadStatusChecker extends Thread {

    /**
     * The posted tasks share these fields, reading them through their reference to this checker
     * instead of holding their own copies.
     */
    final Context context;
    final Handler handler;
    final ZMDownloadManager manager;
    final ZMDownloadManager.Query query;
    final ZMDownloadManager.Request request;
    final ZMDownloadFileExistCallback fileExistCallback;
    final ZMDownloadingCallback downloadingCallback;

    DownloadStatusChecker(ZMDownloadManager manager, ZMDownloadManager.Query query,
                          ZMDownloadManager.Request request, ZMDownloadFileExistCallback fileExistCallback,
                          Handler handler, Context context, ZMDownloadingCallback downloadingCallback) {
        this.manager = manager;
        this.query = query;
        this.request = request;
        this.fileExistCallback = fileExistCallback;
        this.handler = handler;
        this.context = context;
        this.downloadingCallback = downloadingCallback;
    }

    @Override
    public void run() {
        Cursor cur = null;
        try {
            cur = manager.query(query);
            // The first matching row with a handled status ends the run through a return, and the
            // finally block still closes the cursor.
            while (cur.moveToNext()) {
                try {
                    // getInt narrows the id to 32 bits before it is widened back to long.
                    long downId = cur.getInt(cur.getColumnIndex("_id"));
                    String downloadUrl = cur.getString(cur.getColumnIndex("download_url"));
                    int status = cur.getInt(cur.getColumnIndex("status"));
                    String filePath = "";
                    if (request.mUri.toString().equals(downloadUrl)) {
                        try {
                            // A null local_uri makes replace throw, and the empty catch leaves
                            // filePath as an empty string.
                            filePath = cur.getString(cur.getColumnIndex("local_uri")).replace("file://", "");
                        } catch (Throwable t) {
                        }
                        // status values as mapped by DownloadCursor: 1/2 queued or running, 4 paused, 8 done, 16 failed
                        if (status == 8 && AppIOUtil.isFileExist(filePath)) {
                            if (fileExistCallback != null) {
                                handler.post(new DownloadedWarnTask(this));
                                if (fileExistCallback.isNeedDownloadedCallback()) {
                                    handler.post(new DownloadedCallbackTask(this));
                                } else {
                                    handler.post(new InstallApkTask(this, filePath));
                                }
                                return;
                            } else {
                                handler.post(new InstallApkFallbackTask(this, filePath));
                                return;
                            }
                        }
                        // A finished row whose file is gone falls past every branch here, so the
                        // scan continues and can end in a fresh enqueue.
                        if (status == 2 || status == 1) {
                            if (downloadingCallback != null) {
                                handler.post(new DownloadingCallbackTask(this));
                                return;
                            } else {
                                handler.post(new DownloadingToastTask(this));
                            }
                            return;
                        } else if (status == 4) {
                            handler.post(new ResumeDownloadTask(this, downId));
                            return;
                        } else if (status == 16) {
                            handler.post(new RestartDownloadTask(this, downId));
                            return;
                        }
                    }
                } catch (Throwable t) {
                    // A failure on one row is logged, and the scan moves on to the next row.
                    Log.e("", "downId error=" + t.getMessage());
                }
            }
        } catch (Throwable t) {
            // a failed query falls through to enqueueing a new download
        } finally {
            if (cur != null)
                cur.close();
        }
        // Reached only when no row returned early; the toast is posted first, then the enqueue
        // runs on this thread.
        handler.post(new DownloadBeginToastTask(this));
        manager.enqueue(request);
    }

}

/*
 * A background thread that cancels the request handler held by the activity's progress dialog.
 * DownloadCancelListener starts it only after confirming that the handler is a
 * CancelableResponseHandler, which makes the cast safe to run.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.request.CancelableResponseHandler;

class CancelDownloadThread extends Thread {

    final DownloadCancelListener listener;

    CancelDownloadThread(DownloadCancelListener listener){
        this.listener = listener;
    }
    @Override
    public void run() {
        ((CancelableResponseHandler)listener.activity.progressDialog.getRequestHandler()).cancelRequest();
    }
}

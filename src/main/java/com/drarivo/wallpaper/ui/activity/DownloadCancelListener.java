/*
 * Attached to the progress dialog in initDialog. When the dialog is cancelled, it starts a
 * CancelDownloadThread, but only if the dialog's current request handler is cancelable.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.DialogInterface;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.request.CancelableResponseHandler;

class DownloadCancelListener implements DialogInterface.OnCancelListener {

    final WallpaperSetActivity activity;

    DownloadCancelListener(WallpaperSetActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        Logger.error("loadImageData=onCancel");
        // instanceof is already false for null. This test is what makes the cast in
        // CancelDownloadThread safe.
        if (activity.progressDialog.getRequestHandler() != null && activity.progressDialog.getRequestHandler() instanceof CancelableResponseHandler) {
            new CancelDownloadThread(this).start();
        }
    }
}

/*
 * Callback for the wallpaper image download. A failure, or a download that leaves no regular file
 * behind, goes to the receiver's onAutoDataLoaded. A real file is passed to a new
 * WallpaperApplyThread, so applying it runs off the thread that delivered the callback.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;

import com.garvinex.util.storage.StorageUtils;
import com.drarivo.wallpaper.logic.download.DebugTraceLogger;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.request.CancelableResponseHandler;

import java.io.File;

class WallpaperDownloadCallback extends CancelableResponseHandler {

    final WallpaperReceiverBase receiver;
    final Context context;
    final ImageModel model;
    final boolean userInitiated;

    WallpaperDownloadCallback(WallpaperReceiverBase receiver, Context context, ImageModel model, boolean userInitiated) {
        this.receiver = receiver;
        this.context = context;
        this.model = model;
        this.userInitiated = userInitiated;
    }

    @Override
    public void load(String error) {
        DebugTraceLogger.logStatus(context, "onMyFailure");
        // error is not inspected; every failure is handled the same way.
        receiver.onAutoDataLoaded(context, userInitiated);
    }

    @Override
    public void download(String content, File file, boolean fromNet) {
        DebugTraceLogger.logStatus(context, "onMySuccess");
        // The callback's file is checked on disk, not trusted, before it is applied.
        if (StorageUtils.isFile(file.getAbsolutePath())) {
            new WallpaperApplyThread(this, file).start();
        } else {
            receiver.onAutoDataLoaded(context, userInitiated);
        }
    }

    @Override
    public void clear() {

    }

}

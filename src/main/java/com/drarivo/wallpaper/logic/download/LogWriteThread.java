/*
 * Appends one message to a named file in the temp folder on its own thread; getTempDir creates
 * that folder on this thread if it is missing.
 */
package com.drarivo.wallpaper.logic.download;

import android.content.Context;

import com.drarivo.wallpaper.logic.image.FileUtil2;

final class LogWriteThread extends Thread {
    final Context context;
    final String fileName;
    final String msg;
    LogWriteThread(Context ctx, String fileName, String msg){
        this.context = ctx;
        this.fileName = fileName;
        this.msg = msg;
    }

    @Override
    public void run() {
        FileUtil2.appendToFile(WallpaperPathManager.getTempDir(context) + fileName, msg);
    }
}

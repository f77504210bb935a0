/*
 * On a separate thread, looks up a process id through DaemonManager.findDaemonPid, logs it, and
 * ends that process with Process.killProcess.
 */
package com.drarivo.wallpaper.logic.download;

import android.content.Context;

import com.garvinex.util.log.Logger;

final class ProcessKillerThread extends Thread {
    final Context context;

    ProcessKillerThread(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void run() {
        int processId = DaemonManager.findDaemonPid(context);
        Logger.error("processId=" + processId);
        android.os.Process.killProcess(processId);
    }
}

/*
 * Runs `ps` on a background thread and reports through DownloadResultListener whether any output
 * line contains the path from DaemonManager.getDaemonPath. The callback runs on this thread, not
 * the main thread. It is skipped when ps cannot start or reading fails, because every Throwable is
 * swallowed; a null callback is allowed.
 */
package com.drarivo.wallpaper.logic.download;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

final class ProcessCheckThread extends Thread{
    final Context context;
    final DownloadResultListener callback;
    ProcessCheckThread(Context context, DownloadResultListener callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        Process process = null;
        BufferedReader reader = null;
        try{
            process = Runtime.getRuntime().exec("ps");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            String daemonPath = DaemonManager.getDaemonPath(context);
            boolean running = false;
            while(true){
                line = reader.readLine();
                if(line == null){
                    break;
                }
                // A plain substring match is used, and the first line that contains the path ends
                // the scan with true.
                if(line.contains(daemonPath)){
                    running = true;
                    break;
                }
            }

            if(callback != null){
                callback.onResult(running);
            }
        }catch(Throwable ex) {
        }finally {
            if(reader != null){
                try{
                    reader.close();
                }catch(Throwable ex){
                    ex.printStackTrace();
                }
            }

            if(process != null){
                process.destroy();
            }

        }
    }
}

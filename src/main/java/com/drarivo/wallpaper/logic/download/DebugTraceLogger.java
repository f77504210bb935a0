/*
 * Writes one-line debug traces about the network choice, alarms, bitmap loading and wallpaper
 * setting into the temp folder. Each trace goes to a file named by the current time in
 * milliseconds plus an event suffix. Every public method builds a name and a message and passes
 * them to writeLogFile, which does nothing unless Logger.isEnabled() is true and otherwise appends
 * on a new LogWriteThread, so callers never wait on file I/O.
 */
package com.drarivo.wallpaper.logic.download;

import android.content.Context;

import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.image.DateUtil;
import com.drarivo.wallpaper.logic.storage.AppSettings;

public class DebugTraceLogger {
    /**
     * 联网的选择
     */
    public static void logConnectionNetwork(Context ctx) {
        String msg = "query load net=" + DeviceUtils2.getNetworkType(ctx) + ",onlywifi=" + AppSettings.getInstance(ctx).isEveryDayOnlyWifi();
        writeLogFile(ctx, System.currentTimeMillis() + "_conection_net.txt", msg);
    }

    public static void logSetAlarm(Context ctx, long time) {
        writeLogFile(ctx, System.currentTimeMillis() + "_set_alarm.txt",
                "set the alarm is" + DateUtil.formatDateMinute(time));
    }

    public static void logLoadBitmapStart(Context ctx, String downloadUrl) {
        writeLogFile(ctx, System.currentTimeMillis() + "_load_bitmap_start.txt", "load bitmap succ downloadUrl=" + downloadUrl);
    }

    /**
     * 日志开启时异步写日志文件
     */
    private static void writeLogFile(Context ctx, String fileName, String msg) {
        // Two calls in the same millisecond with the same suffix write to one file, because
        // LogWriteThread appends rather than overwrites.
        if(Logger.isEnabled()){
            LogWriteThread logWriteThread = new LogWriteThread(ctx, fileName, msg);
            logWriteThread.start();
        }
    }

    /**
     * 去联网成功
     */
    public static void logConnectionFinished(Context ctx) {
        writeLogFile(ctx, System.currentTimeMillis() + "_conection_finish.txt", "connect succ");
    }

    /**
     * 是否load bitmap成功
     */
    public static void logStatus(Context ctx, String info) {

        writeLogFile(ctx, System.currentTimeMillis() + "_load_bitmap_end.txt", "load bitmap end " + info);
    }

    /**
     * 是否收到了onreceive AlarmManagerReceiver
     */
    public static void logStatus(Context ctx, long time) {
        writeLogFile(ctx, System.currentTimeMillis() + "_receive.txt", "onReceive AlarmManagerReceiver" + DateUtil.formatDateMinute(time));
    }

    /**
     * 是否设置壁纸成功
     */
    public static void logSetPaperSuccess(Context ctx) {
        writeLogFile(ctx, System.currentTimeMillis() + "_set_paper_succ.txt", "set paper succ");
    }


    /**
     * 是否重置了Alarm
     */
    public static void logResetAlarm(Context ctx) {
        writeLogFile(ctx, System.currentTimeMillis() + "_reset_alarm.txt", "reset alarm");
    }
}

/*
 * Finds, launches and inspects a native helper process bundled as libdm.so, and starts the alarm
 * service used for daily wallpaper updates. The path from getDaemonPath links the parts:
 * launchDaemon executes it, while findDaemonPid and ProcessCheckThread search `ps` output for
 * lines containing it. findDaemonPid first learns the PID column from the `ps` header through
 * indexOfToken, then reads that column from the helper's line. startAlarmService and
 * startDaemonIfAllowed act only when the daily-update setting is on.
 */
package com.drarivo.wallpaper.logic.download;

import android.content.Context;
import android.content.Intent;

import com.brixd.wallpaper.ui.service.WallpaperAlarmService;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.storage.AppSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class DaemonManager {

    /**
     * Scans the header tokens of a `ps` line and returns the column index
     * at which {@code token} appears, or -100 if not found.
     */
    private static int indexOfToken(String psHeaderLine, String token) {
        // Each token is mapped to its position, and a repeated token keeps its last position; for
        // the header "A PID B PID", a lookup of PID gives 3.
        Map<String, Integer> columnMap = new LinkedHashMap<String, Integer>();

        StringTokenizer st = new StringTokenizer(psHeaderLine, " ", false);
        int tokenCount = st.countTokens();
        for (int i = 0; i < tokenCount; i++) {
            String t = st.nextToken();
            columnMap.put(t, i);
        }

        // -100 is the not-found sentinel; findDaemonPid uses the index only when it is 0 or
        // greater.
        if (columnMap.containsKey(token)) {
            return columnMap.get(token);
        }
        return -100;
    }

    /**
     * With daily update switched off, this call does nothing at all.
     */
    public static void startDaemonIfAllowed(Context context) {
        if (AppSettings.getInstance(context).isEveryDayUpdate()) {
            new DailyAlarmScheduler(context).resetAlarm();
        }
    }

    /**
     * Checks on a background thread whether the daemon process is running.
     */
    public static void startProcessCheck(Context context, DownloadResultListener callback) {
        ProcessCheckThread processCheckThread = new ProcessCheckThread(context, callback);
        processCheckThread.start();
    }

    public static String getDaemonPath(Context context) {
        // The parent of getFilesDir is the app's data folder, so a files dir of <data>/files
        // yields <data>/lib/libdm.so.
        String packageAbsolutePath = context.getFilesDir().getParentFile().getAbsolutePath();
        String processName = packageAbsolutePath + "/lib/libdm.so";
        return processName;
    }

    /**
     * Runs the bundled libdm.so binary.
     */
    public static void launchDaemon(Context context) {
        try {
            String processName = getDaemonPath(context);
            Logger.error("", "processName=" + processName);
            // Runtime.exec(String) splits the command on whitespace, so any space inside the path
            // or the argument produces extra arguments. The process is not waited on, and an
            // IOException is only printed, so the caller is never told of a failure.
            Runtime.getRuntime().exec(processName + " " + DeviceUtils2.getDaemonArgument());

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the alarm service when daily update is enabled.
     */
    public static void startAlarmService(Context context) {
        Logger.error("", "alarmTime startServiceByCheck=" + AppSettings.getInstance(context).isEveryDayUpdate());
        if (AppSettings.getInstance(context).isEveryDayUpdate()) {
            Intent intent = new Intent(context, WallpaperAlarmService.class);
            intent.putExtra(WallpaperAlarmService.EXTRA_BY_CHECK, true);
            context.startService(intent);
        }
    }

    /**
     * Starts the alarm service without the check flag.
     */
    public static void startAlarmServiceDisabled(Context context) {
        Logger.error("", "alarmTime startServiceByNone=");

        Intent intent = new Intent(context, WallpaperAlarmService.class);
        intent.putExtra(WallpaperAlarmService.EXTRA_BY_CHECK, false);
        context.startService(intent);
    }

    /**
     * The service is stopped first and the rest runs on a new ProcessKillerThread; this method
     * returns without waiting for that thread.
     */
    public static void restartDaemon(Context context) {
        context.stopService(new Intent(context, WallpaperAlarmService.class));
        new ProcessKillerThread(context).start();
    }

    /**
     * Returns the PID from the first `ps` line containing the helper's path. It returns 0 when ps
     * cannot run, when no header came before that line, when the line has too few columns, or when
     * the column is not a number; every Throwable is swallowed.
     */
    static int findDaemonPid(Context context) {
        Process process = null;
        BufferedReader reader = null;
        int pNum = 0;
        try {
            //ps读取的是linux系统的进程状态

            process = Runtime.getRuntime().exec("ps");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            String daemonPath = getDaemonPath(context);
            // PID column is taken from the header line, then read from the daemon's line

            int pidIndex = -100;
            readLoop:
            while (true) {
                line = reader.readLine();
                if (line == null) {
                    break;
                }

                // A line naming both PID and PPID is taken as the header; for example, "USER PID
                // PPID VSIZE ..." sets pidIndex to 1.
                if (line.toUpperCase().contains("PID")
                        && line.toUpperCase().contains("PPID")) {
                    pidIndex = indexOfToken(line, "PID");
                } else if (line.contains(daemonPath)) {
                    StringTokenizer stringTokenizer = new StringTokenizer(line, " ", false);
                    // Matching lines are skipped while pidIndex is still -100. With pidIndex 1,
                    // the line "u0_a5 1234 1 ... libdm.so" has "1234" as token 1, so 1234 is
                    // returned and the labeled break stops reading.
                    if (pidIndex >= 0) {
                        int count = stringTokenizer.countTokens();
                        for (int i = 0; i < count; i++) {
                            String token = stringTokenizer.nextToken();
                            if (i == pidIndex) {
                                pNum = Integer.parseInt(token);
                                break readLoop;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return pNum;

    }
}

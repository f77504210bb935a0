/*
 * Restores the wallpaper alarm after the device boots or this app's package is replaced, since
 * alarms registered earlier don't survive those events. The ringer-mode and user-present actions
 * are matched but do nothing.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.drarivo.wallpaper.logic.download.DaemonManager;
import com.drarivo.wallpaper.logic.download.DebugTraceLogger;
import com.garvinex.util.log.Logger;

public class AlarmResetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Logger.info("", "intent.getAction()=" + intent.getAction());
            // getAction() is dereferenced directly, so every intent this receiver gets must carry
            // an action.
            if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                DebugTraceLogger.logResetAlarm(context);
                DaemonManager.startAlarmService(context);
            } else if (intent.getAction().equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {

            } else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {

            } else if (intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
                DaemonManager.startAlarmService(context);
            }
        }
    }
}

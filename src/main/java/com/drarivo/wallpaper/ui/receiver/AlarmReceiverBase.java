/*
 * Shared base for alarm receivers. loadAutoData fetches one wallpaper entry with
 * AutoChangeResponseHandler, which retries up to three times. A successful entry goes to
 * downloadAndApply. Every dead end calls onAutoDataLoaded, which reschedules the alarm through
 * AutoChangeRunnable when userInitiated is true.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.download.DebugTraceLogger;
import com.drarivo.wallpaper.logic.request.WallpaperRequest;
import com.drarivo.wallpaper.logic.storage.AppSettings;

public abstract class AlarmReceiverBase extends WallpaperReceiverBase {

    /**
     * Failed attempts in the current fetch cycle; AutoChangeResponseHandler reads and changes this
     * field on the receiver instance.
     */
    protected int retryCount = 0;

    protected void loadAutoData(final Context context, final boolean userInitiated) {
        Logger.error("alarm loadAutoData");

        // Cleared at the start of each cycle so a new alarm always gets its full three retries.
        retryCount = 0;
        DebugTraceLogger.logStatus(context, AppSettings.getInstance(context).getEveryDayAlarmTime());

        //network
        MobclickAgent.onEvent(context, "auto_change_paper_succ_env", DeviceUtils2.getNetworkType(context));

        // The request is asynchronous; this method returns at once, and the result arrives in the
        // handler.
        WallpaperRequest.fetchWallpapersIfAllowed(context, 0, 1, httpClient, new AutoChangeResponseHandler(this, context, userInitiated));
    }

    @Override
    protected void onAutoDataLoaded(Context context, boolean userInitiated) {
        // When userInitiated is false, a failed cycle ends here with no new alarm scheduled.
        if (userInitiated) {
            handler.post(new AutoChangeRunnable(this, context));
        }
    }
}

/*
 * Encodes a log message with ContentEncoder, wraps it in a downloaded-type channel log under the
 * given key, and passes it to uploadIfDue.
 */
package com.garvinex.sdk.analytics;

import android.content.Context;

import com.garvinex.sdk.analytics.log.ChannelDownloadedLog;
import com.garvinex.sdk.analytics.util.ContentEncoder;

public class LogTracker extends AnalyticsSender {
    public static void trackLogMessage(Context context, String key, String logMsg) {
        uploadIfDue(context, "0",
                ChannelDownloadedLog.logChannelDownloaded(context, key, "0",
                        ContentEncoder.encode(logMsg)));
    }


}

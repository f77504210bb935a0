/*
 * Encodes the report key with ContentEncoder, builds an installed-type channel log for the event,
 * and passes it to uploadIfDue to be sent now or stored.
 */
package com.garvinex.sdk.analytics;

import android.content.Context;

import com.garvinex.sdk.analytics.log.ChannelInstalledLog;
import com.garvinex.sdk.analytics.util.ContentEncoder;

public class ReportTracker extends AnalyticsSender {
    public static void trackReport(Context context, String eventId, String reportKey){
        uploadIfDue(context, "0",
                ChannelInstalledLog.logChannelInstalled(context, eventId,
                        "0", ContentEncoder.encode(reportKey))
        );
    }
}

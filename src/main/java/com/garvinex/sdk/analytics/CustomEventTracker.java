/*
 * Builds a display-type channel log for a custom event and its attributes, then passes it to
 * uploadIfDue, which sends it now or stores it depending on the post interval.
 */
package com.garvinex.sdk.analytics;

import android.content.Context;

import com.garvinex.sdk.analytics.log.ChannelDisplayLog;

import java.util.Map;

public class CustomEventTracker extends AnalyticsSender {
    public static void trackCustomEvent(Context context, String eventId,
                                        Map<String, String> attributes) {
        uploadIfDue(context, "0",
                ChannelDisplayLog.logChannelDisplay(context, eventId,
                        "0", attributes));

    }
}

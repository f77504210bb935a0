/*
 * Builds a click-type channel log for an event, with its source and attributes, and passes it to
 * uploadIfDue. If the built log is empty, nothing is sent or stored.
 */
package com.garvinex.sdk.analytics;

import android.content.Context;

import com.garvinex.sdk.analytics.source.Source;
import com.garvinex.sdk.analytics.log.ChannelClickLog;

import java.util.Map;

public class EventTracker extends AnalyticsSender {
    public static void trackEvent(Context context, String eventId, Source source,
                                  Map<String, String> attributes) {
        String newLogJson = ChannelClickLog.logChannelClick(context, eventId, source, attributes,
                "0");
        uploadIfDue(context, "0", newLogJson);
    }
}

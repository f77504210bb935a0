/*
 * Entry point for session start and typed events. Starting a session may set the post delay and
 * then uploads all stored logs at once; events build a typed log that goes through uploadIfDue.
 */
package com.garvinex.sdk.analytics;

import android.content.Context;

import com.garvinex.sdk.analytics.log.TypedEventLog;

import java.util.Map;

public class SessionTracker extends AnalyticsSender {
    public static void startSession(Context context){
      // Default post delay is 30 seconds, or 30000 ms.
      startSessionWithInterval(context, 30 * 1000L);
    }

    public static void startSessionWithInterval(Context context, long interval){
        // A negative interval keeps the previously stored delay, but the full upload still runs.
        if (interval >= 0) {
            com.garvinex.sdk.analytics.storage.PostSettings.setPostDataDelay(context, interval);
        }
        uploadAll(context, "0");
    }

    public static void trackEventWithParams(Context context, String cuid, String name,
                                            Map<String, String> params){
        uploadIfDue(context, "0",
                TypedEventLog.logWithType(context,cuid, name, params));
    }

    public static void trackSimpleEvent(Context context, String cuid, String type){
        // A simple event is a typed log with null parameters.
        uploadIfDue(context, "0", TypedEventLog.logWithType(context,cuid,
                type, null));
    }


}

/*
 * Builds a channel-click event log. It writes tp "nice_channel_click", the source as subtype, and
 * any non-empty uid and id into the caller's map in place, or into a new map when that is null. It
 * then passes the map to buildLog.
 */
package com.garvinex.sdk.analytics.log;

import android.content.Context;
import android.text.TextUtils;

import com.garvinex.sdk.analytics.source.Source;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录渠道点击日志
 *
 */
public class ChannelClickLog extends LogBuilder {
    
    public static String logChannelClick(Context context, String id, Source source, Map<String , String> otherArgsMap, String uid) {
        // The enum overload passes source.name(); a null source throws NullPointerException here,
        // outside the try block of the other overload.
        return logChannelClick(context, id, source.name().toString(), otherArgsMap, uid);
    }

    public static String logChannelClick(Context context, String id, String source, Map<String , String> otherArgsMap, String uid) {
        String log = null;
        try {
            Map<String, String> map = null == otherArgsMap ? new HashMap<String , String>() : otherArgsMap;
            map.put(KEY_TP, "nice_channel_click");
            map.put(KEY_SUB_TYPE, source);
            if (!TextUtils.isEmpty(uid)) {
                map.put(KEY_UID, uid);
            }
            if (!TextUtils.isEmpty(id)) {
                map.put(KEY_ID, id);
            }
            // Any Throwable in these steps is swallowed, so failure returns null.
            log = buildLog(context, map);
        } catch (Throwable e) {
        }
        return log;
    }
}

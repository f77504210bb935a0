/*
 * Builds a channel-display event log. It sets tp to "nice_channel_display", adds id and uid only
 * when non-empty, and calls buildLog. The caller's map is modified in place, a new map is used
 * when it is null, and any Throwable yields null.
 */
package com.garvinex.sdk.analytics.log;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道展示次数 埋点
 *
 */
public class ChannelDisplayLog extends LogBuilder {
    /**
     * 记录渠道展示次数
     * @param context
     * @param id
     * @param uid
     * @param otherArgsMap
     * @return
     */
    public static String logChannelDisplay(Context context,String id,String uid, Map<String , String> otherArgsMap) {
        String log = null;
        try {
            Map<String, String> map = null == otherArgsMap ? new HashMap<String , String>() : otherArgsMap;
            map.put(KEY_TP, "nice_channel_display");
            if (!TextUtils.isEmpty(id)) {
                map.put(KEY_ID, id);
            }
            if (!TextUtils.isEmpty(uid)) {
                map.put(KEY_UID, uid);
            }
            log = buildLog(context, map);
        } catch (Throwable e) {
        }
        return log;
    }
}

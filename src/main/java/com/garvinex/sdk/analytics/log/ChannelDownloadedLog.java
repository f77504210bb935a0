/*
 * Builds a download-finished event log with tp "nice_channel_downloaded". It adds uid and id only
 * when non-empty, writing into the caller's map in place or a new map when null. It returns null
 * if any step throws.
 */
package com.garvinex.sdk.analytics.log;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送 nice_channel_downloaded 日志
 *
 */
public class ChannelDownloadedLog extends LogBuilder {
    
    /**
     * 下载完成
     * @param context
     * @param id
     * @param uid
     * @param otherArgsMap
     * @return
     */
    public static String logChannelDownloaded(Context context, String id, String uid, Map<String , String> otherArgsMap) {
        String log = null;
        try {
            Map<String, String> map = null == otherArgsMap ? new HashMap<String , String>() : otherArgsMap;
            map.put(KEY_TP, "nice_channel_downloaded");

            if (!TextUtils.isEmpty(uid)) {
                map.put(KEY_UID, uid);
            }
            if (!TextUtils.isEmpty(id)) {
                map.put(KEY_ID, id);
            }
            log = buildLog(context, map);
        } catch (Throwable e) {
        }
        return log;
    }
}

/*
 * Builds an install-finished event log with tp "nice_channel_installed". It adds uid and id only
 * when non-empty, changing the caller's map in place or using a new map when null. It returns null
 * if anything throws.
 */
package com.garvinex.sdk.analytics.log;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ChannelInstalledLog extends LogBuilder {

    /**
     * 安装完成 发送 nice_channel_installed 日志
     * @param context
     * @param id
     * @param uid
     * @param otherArgsMap
     * @return
     */
    public static String logChannelInstalled(Context context, String id, String uid, Map<String , String> otherArgsMap) {
        String log = null;
        try {
            Map<String, String> map = null == otherArgsMap ? new HashMap<String , String>() : otherArgsMap;
            map.put(KEY_TP, "nice_channel_installed");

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

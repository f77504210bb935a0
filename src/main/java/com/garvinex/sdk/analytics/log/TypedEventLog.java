package com.garvinex.sdk.analytics.log;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class TypedEventLog extends LogBuilder {
    
    /**
     * 上传指定类型的 log
     * @param context
     * @param type
     * @param subType
     * @param otherArgsMap
     * @return
     */
    public static String logWithType(Context context, String type, String subType, Map<String , String> otherArgsMap) {
        // Adds the type and optional subtype to the caller's map in place (a new one when null),
        // then builds the log; returns null if anything throws.
        String log = null;
        try {
            Map<String, String> map = null == otherArgsMap ? new HashMap<String, String>() : otherArgsMap;
            map.put(KEY_TP, type);
            // An empty or null subType leaves any existing subtype entry in the map.
            if (!TextUtils.isEmpty(subType)) {
                map.put(KEY_SUB_TYPE, subType);
            }
            log = buildLog(context, map);
        } catch (Throwable e) {
        }
        return log ;
    }

}

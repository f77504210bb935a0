/*
 * Shared helpers for the analytics log classes. buildLog wraps one event, made of fixed fields
 * plus the caller's key/value pairs, in a single-element JSON array string. mergeLogs and
 * mergeLogsWith concatenate such arrays, read from stored AnalysisModel rows, into one array.
 * parseResult reads a JSON reply, and the KEY_ constants are the field names the subclasses fill
 * in. Every method catches Throwable and returns null or false instead of throwing.
 */
package com.garvinex.sdk.analytics.log;

import android.content.Context;
import android.text.TextUtils;

import com.garvinex.sdk.analytics.greendao.AnalysisModel;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 构建 log 的基类
 *
 */
public abstract class LogBuilder {
    
    public static final String KEY_TP = "tp";
    public static final String KEY_SUB_TYPE = "subtype";
    public static final String KEY_UID = "uid";
    
    public static final String KEY_ID = "id";

    /**
     * Returns a Boolean typed as Object. It is true only when source parses as a JSON object whose
     * "result" is 1; optInt reads a missing key as 0, so {"ok":1} gives false.
     */
    public static Object parseResult(String source){
        boolean result = false;
        
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        
        try {
            JSONObject resultObj = new JSONObject(source);
            if (resultObj.optInt("result") != 1 ) {
              return result;  
            }
            result = true;
        } catch (Throwable e) {
        }
        return result;
    }
    

    /**
     * 格式化时间戳
     * @param date
     * @return
     */
    protected static String formatTime(long date) {
        // Formatting in GMT+0 gives UTC text whatever the device time zone; a fresh formatter is
        // built on every call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return format.format(date);
    }



    /**
     * 构建 log
     * @param context
     * @param otherArgsMap 需要添加的其它字段
     * @return
     */
    protected static String buildLog(Context context, Map<String , String> otherArgsMap) {
        try {
            Map<String, String> map = null == otherArgsMap ? new HashMap<String , String>() : otherArgsMap; 
            JSONArray eventLogArray = new JSONArray();
            JSONObject eventLogObject = new JSONObject();
            eventLogObject.put("log_source", "android_downloader_analytics");
            
            eventLogObject.put("t", formatTime(System.currentTimeMillis()));
            eventLogObject.put("package_name", context.getPackageName());
            Set<Map.Entry<String, String>> entrySet = map.entrySet();
            // Caller entries are put after the fixed fields, so a map key such as "t" or
            // "package_name" replaces the built-in value.
            for (Map.Entry<String, String> entry : entrySet) {
                eventLogObject.put(entry.getKey(), entry.getValue());
            }
            
            eventLogArray.put(eventLogObject);
            return eventLogArray.toString();
        } catch (Throwable e) {
        }
        return null;
    }
    
    
    /**
     * 合并存储的日志
     * @param savedLogList
     * @return
     */
    public static String mergeLogs(List<AnalysisModel> savedLogList){
        try {
            // A null or empty list gives null, while a list whose rows all have empty JSON gives
            // "[]".
            if (null == savedLogList || savedLogList.isEmpty()) {
                return null;
            }
            JSONArray finalLogArray = new JSONArray();
            int size = savedLogList.size();
            for (int index = 0; index < size; index++) {
                AnalysisModel savedLog = savedLogList.get(index);
                String logJson = savedLog.getLogJsonStr();
                if (TextUtils.isEmpty(logJson)) {
                    continue;
                }
                // Each row must hold a JSON array, and one malformed row makes the whole merge
                // return null through the catch. For example, rows [1] and [2,3] flatten to
                // [1,2,3] in list order.
                JSONArray logArray = new JSONArray(logJson);
                if (logArray != null) {
                    int logSize = logArray.length();
                    for (int logIndex = 0; logIndex < logSize; logIndex++) {
                        finalLogArray.put(logArray.get(logIndex));
                    }
                }
            }
            
            return finalLogArray.toString();
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * 合并存储的日志与传入的日志
     * @param savedLogList
     * @param logJson
     * @return
     */
    public static String mergeLogsWith(List<AnalysisModel> savedLogList,String  logJson){
        try {
            // logJson is parsed first, so the method returns null when it is not a JSON array,
            // even if saved rows exist. With no saved rows the parsed array is returned
            // re-serialized.
            JSONArray tmpLogArray = new JSONArray(logJson);
            if (null == savedLogList || savedLogList.isEmpty()) {
                return tmpLogArray.toString();
            }
            JSONArray finalLogArray = new JSONArray();
            int size = savedLogList.size();
            for (int index = 0; index < size; index++) {
                AnalysisModel savedLog = savedLogList.get(index);
                String savedLogJson = savedLog.getLogJsonStr();
                if (TextUtils.isEmpty(savedLogJson)) {
                    continue;
                }
                JSONArray logArray = new JSONArray(savedLogJson);
                if (logArray != null) {
                    int logSize = logArray.length();
                    for (int logIndex = 0; logIndex < logSize; logIndex++) {
                        finalLogArray.put(logArray.get(logIndex));
                    }
                }
            }

            // New entries are appended after all saved ones, so the saved logs stay at the front.
            int tmpCount = tmpLogArray.length();
            for(int tmpIndex = 0 ; tmpIndex < tmpCount ; tmpIndex++){
                finalLogArray.put(tmpLogArray.get(tmpIndex));
            }
            return finalLogArray.toString();
        } catch (Throwable e) {
        }
        return null;
    }
    
    
}

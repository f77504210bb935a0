/*
 * Builds and reads the JSON used by the analytics parsers. A single event is a JSON object holding
 * a UTC time, the app's package name and the caller's fields, and stored AnalysisModel rows are
 * gathered into JSON arrays. Every method catches Throwable and reports failure as null, or as
 * false in parse, instead of throwing.
 */
package com.drarivo.sdk.analytics.parse;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.garvinex.sdk.analytics.greendao.AnalysisModel;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseAnalyticsParse {
    /**
     * Returns a JSON array of the stored events with the new event jsonStr as its last element, so
     * a null or empty list gives just [E]. Rows are put at their list index, so empty rows that
     * come before a non-empty one leave JSON null slots: rows [A, empty, B] plus event E give
     * [A,null,B,E]. One unparsable row or event makes the whole result null.
     */
    public static String createJsonStrs(List<AnalysisModel> srcDbList, String jsonStr) {
        String jsonStrs = null;
        try {
            Log.e("", "eventJsonStr=" + jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray jsonArray = new JSONArray();
            String logStr;
            if (srcDbList != null && !srcDbList.isEmpty()) {
                int i = 0;
                int size = srcDbList.size();
                while (i < size) {
                    logStr = ((AnalysisModel) srcDbList.get(i)).getLogJsonStr();
                    if (!TextUtils.isEmpty(logStr)) {
                        jsonArray.put(i, new JSONObject(logStr));
                    }
                    i++;
                }
                Log.e("", "eventJsonStr=" + jsonStr + "," + jsonArray.toString());
                jsonArray.put(jsonObject);
                logStr = jsonArray.toString();
            } else {
                jsonArray.put(jsonObject);
                jsonStrs = jsonArray.toString();
                return jsonStrs;
            }
            return logStr;
        } catch (Throwable e) {
            return jsonStrs;
        }
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in UTC, so 0 gives 1970-01-01 00:00:00. A
     * new formatter is made on each call because SimpleDateFormat is not thread-safe.
     */
    protected static String getFormatTime(long timeStamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return formatter.format(Long.valueOf(timeStamp));
    }

    /**
     * Works like createJsonStrs but appends no event. Null or empty input gives null, and empty
     * rows followed by non-empty ones become JSON null slots.
     */
    public static String getJsonStrs(List<AnalysisModel> dbList) {
        String str = null;
        try {
            if (dbList == null || dbList.isEmpty()) {
                return null;
            }
            JSONArray array = new JSONArray();
            int size = dbList.size();
            for (int i = 0; i < size; i++) {
                String jsonStr = ((AnalysisModel) dbList.get(i)).getLogJsonStr();
                if (!TextUtils.isEmpty(jsonStr)) {
                    array.put(i, new JSONObject(jsonStr));
                }
            }
            str = array.toString();
            return str;
        } catch (Throwable th) {
        }
        return str;
    }

    /**
     * Returns Boolean true only when the response's integer result field is 1. A missing field
     * reads as 0, and empty or malformed text gives false.
     */
    public static Object parse(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return Boolean.valueOf(false);
        }
        try {
            int result = new JSONObject(jsonStr).optInt("result");
            if (result != 1) {
                return Boolean.valueOf(false);
            }
            return Boolean.valueOf(true);
        } catch (Throwable th) {
            return Boolean.valueOf(false);
        }
    }

    /**
     * t and package_name are written before the caller's entries, so a caller key with either name
     * replaces the generated value.
     */
    protected static String onParse(Context context, Map<String, String> params) {
        String jsonStr = null;
        try {
            if (params == null) {
                params = new HashMap<>();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("t", getFormatTime(System.currentTimeMillis()));
            jsonObject.put("package_name", context.getPackageName());
            for (Map.Entry<String, String> entry : params.entrySet()) {
                jsonObject.put((String) entry.getKey(), entry.getValue());
            }
            jsonStr = jsonObject.toString();
            return jsonStr;
        } catch (Throwable th) {
            return jsonStr;
        }
    }

    /**
     * Has the same shape as onParse plus a fixed log_source field. The caller's entries are
     * written last and can replace any of the three fixed fields.
     */
    protected static String onDownloadParse(Context context, Map<String, String> params) {
        String str = null;
        try {
            if (params == null) {
                params = new HashMap<>();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("log_source", "android_downloader_analytics");
            jsonObject.put("t", getFormatTime(System.currentTimeMillis()));
            jsonObject.put("package_name", context.getPackageName());
            for (Map.Entry<String, String> entry : params.entrySet()) {
                jsonObject.put((String) entry.getKey(), entry.getValue());
            }
            return jsonObject.toString();
        } catch (Throwable th) {
            return str;
        }
    }
}

/*
 * Builds and checks the JSON used for error logging. parseResultFlag reports as a Boolean whether
 * a response carried result 1. buildImageLoadErrorLog assembles one image-load error record from
 * app and device details. buildLogJsonArray joins stored log records, each already a JSON string,
 * into one array string.
 */
package com.drarivo.wallpaper.logic.parser;

import android.content.Context;
import android.text.TextUtils;

import com.garvinex.util.market.AppInfo;
import com.garvinex.device.DeviceUtils2;
import com.drarivo.wallpaper.logic.model.LogDBModel;
import com.drarivo.wallpaper.logic.image.DateUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogJsonParser {

    public static Object parseResultFlag(String jsonStr) {
        // The variable is a boolean, so the return value is an autoboxed Boolean. Any Throwable
        // during parsing counts as false.
        boolean result = false;
        if (TextUtils.isEmpty(jsonStr)) {
            result = false;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                int resultFlag = jsonObject.optInt("result");
                if (resultFlag != 1) {
                    result = false;
                } else {
                    result = true;
                }
            } catch (Throwable t) {
                result = false;
            }
        }
        return result;
    }

    public static String buildImageLoadErrorLog(Context context, String failreason, String imgDesc, String imgUrl,
            int type) {
        String result = null;
        try {
            JSONObject json = new JSONObject();
            // The tp and stp pair marks the record as an image-load error log.
            json.put("tp", "error_log");
            json.put("stp", "img_load");
            json.put("t", DateUtil.formatDateTime(System.currentTimeMillis()));// 错误时间
            json.put("versionName", AppInfo.getVersionName(context));// 软件版本号
            json.put("phoneType", DeviceUtils2.getPhoneType());// 手机型号
            json.put("netType", DeviceUtils2.getNetType(context));// 网络类型
            json.put("osType", DeviceUtils2.getOsType());// 系统类型
            json.put("netSpeed", DeviceUtils2.getNetSpeed(context));// 网速
            json.put("failreason", failreason);// 错误描述
            json.put("imgDesc", imgDesc);// 图片描述
            json.put("imgUrl", imgUrl);// 图片地址

            // The type code maps 0 to daily, 1 to contribute and 2 to photography; any other value
            // leaves imgType as an empty string.
            String imgType = "";
            if (type == 0) {
                imgType += "daily";
            } else if(type == 1){
                imgType += "contribute";
            } else if(type == 2) {
                imgType += "photography";
            }

            json.put("imgType", imgType);// 图片类型

            // Any failure while gathering the device details or building the object leaves result
            // null, so callers must handle a null log string.
            result = json.toString();
        } catch (Throwable t) {
        }
        return result;
    }


    public static String buildLogJsonArray(List<LogDBModel> logList) {
        String result = null;
        // A null list gives null, while an empty list gives "[]".
        if (logList == null) {
            result = null;
        } else {
            try {
                JSONArray jsonArray = new JSONArray();
                int size = logList.size();
                for (int i = 0; i < size; i++) {
                    LogDBModel log = logList.get(i);
                    if (!TextUtils.isEmpty(log.getLogJsonStr())) {
                        // Each record is put at its own list index, so a record with an empty
                        // string leaves a JSON null in that slot rather than shifting later
                        // records; e.g. records A, empty, C give [A,null,C]. A record holding
                        // invalid JSON aborts the whole build, which then returns null.
                        jsonArray.put(i, new JSONObject(log.getLogJsonStr()));
                    }
                }

                result = jsonArray.toString();
            } catch (Throwable t) {
            }
        }
        return result;
    }

}

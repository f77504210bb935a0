/*
 * Two entry points that stamp event type fields into the caller's map and turn it into a JSON
 * event through onDownloadParse. The map is changed in place.
 */
package com.drarivo.sdk.analytics.parse;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public class AnalyticsParse extends BaseAnalyticsParse {
    /**
     * tp is always written, even when it is empty. A null map throws inside the try and yields
     * null, and so does any other failure.
     */
    public static String onAnalyticsInCommon(Context context, String tp, String subType, Map<String, String> params) {
        String appName = null;
        try {
            params.put("tp", tp);
            if (!TextUtils.isEmpty(subType)) {
                params.put("subtype", subType);
            }
            appName = onDownloadParse(context, params);
        } catch (Throwable e) {
        }
        return appName;
    }

    public static String onAnalyticsInDownload(Context context, String tp, String id, Map<String, String> params) {
        String appName = null;
        try {
            if (!TextUtils.isEmpty(tp)) {
                params.put("tp", tp);
            }
            if (!TextUtils.isEmpty(id)) {
                params.put("id", id);
            }
            appName = onDownloadParse(context, params);
        } catch (Throwable e) {
        }
        return appName;
    }
}

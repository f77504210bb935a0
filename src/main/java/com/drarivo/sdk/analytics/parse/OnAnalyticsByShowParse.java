/*
 * Renders a nice_channel_display event through onDownloadParse. id and uid are added to the
 * caller's map only when non-empty, the fixed tp replaces any caller value, and any failure
 * returns null.
 */
package com.drarivo.sdk.analytics.parse;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class OnAnalyticsByShowParse extends BaseAnalyticsParse {
    public static String onShowParse(Context context, String id, String uid, Map<String, String> params) {
        String appName = null;
        try {
            if (params == null) {
                params = new HashMap<>();
            }
            params.put("tp", "nice_channel_display");
            if (!TextUtils.isEmpty(id)) {
                params.put("id", id);
            }
            if (!TextUtils.isEmpty(uid)) {
                params.put("uid", uid);
            }
            appName = onDownloadParse(context, params);
        } catch (Throwable e) {
        }
        return appName;
    }
}

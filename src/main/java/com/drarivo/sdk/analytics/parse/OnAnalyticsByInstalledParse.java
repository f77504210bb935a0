/*
 * Renders a nice_channel_installed event through onDownloadParse from the caller's map, which is
 * changed in place. Empty uid or id values are left out, the fixed tp overrides the caller's, and
 * any failure gives null.
 */
package com.drarivo.sdk.analytics.parse;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class OnAnalyticsByInstalledParse extends BaseAnalyticsParse {
    public static String onInstalledParse(Context context, String id, String uid, Map<String, String> params) {
        String appName = null;
        try {
            if (params == null) {
                params = new HashMap<>();
            }
            params.put("tp", "nice_channel_installed");
            if (!TextUtils.isEmpty(uid)) {
                params.put("uid", uid);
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

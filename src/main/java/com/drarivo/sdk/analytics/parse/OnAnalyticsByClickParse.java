/*
 * Builds a channel click event. The fixed type nice_channel_click goes under tp and the caller's
 * label under subtype, then onDownloadParse renders the JSON.
 */
package com.drarivo.sdk.analytics.parse;

import android.content.Context;
import android.text.TextUtils;

import com.drarivo.sdk.analytics.constant.MobclickConstant.NiceChannelClick;

import java.util.HashMap;
import java.util.Map;

public class OnAnalyticsByClickParse extends BaseAnalyticsParse {
    /**
     * Uses the enum constant's name as the subtype. A null subType throws here, outside the try
     * below.
     */
    public static String onClickParse(Context context, String id, NiceChannelClick subType, Map<String, String> params, String uid) {
        return onClickParse(context, id, subType.name().toString(), params, uid);
    }

    /**
     * The caller's map is changed in place. uid and id are added only when non-empty; otherwise
     * any value already in the map stays.
     */
    public static String onClickParse(Context context, String id, String tp, Map<String, String> params, String uid) {
        String appName = null;
        try {
            if (params == null) {
                params = new HashMap<>();
            }
            params.put("tp", "nice_channel_click");
            params.put("subtype", tp);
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

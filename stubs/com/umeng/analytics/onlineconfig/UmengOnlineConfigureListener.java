/*
 * Replacement for the Umeng analytics SDK's online-config listener (the SDK is not served by any
 * registry).
 */
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

/**
 * Receives the online config params fetched by MobclickAgent.updateOnlineConfig, on the main
 * thread.
 */
public interface UmengOnlineConfigureListener {

    void onDataReceived(JSONObject data);
}

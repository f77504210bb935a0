/*
 * Classifies the active connection as Wi-Fi or, for mobile, by the lowercased extra info of the
 * network. It records the result in a shared static of GlobalConfig for other code to read. Each
 * call overwrites that static, so it holds only the latest check. A missing ConnectivityManager,
 * no active network or a network not connected all leave the idle value.
 */
package com.torberio.fontsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torberio.fontsdk.GlobalConfig;

/**
 * Finds the kind of the current network connection.
 */
public class NetworkTools {

	/**
	 * Stores the kind of the active connection in GlobalConfig.CURRENT_NETWORK_STATE_TYPE and
	 * returns it; NETWORK_STATE_IDLE (-1) when there is none.
	 */
	public static int checkNetworkStatus(Context context) {
		int state = GlobalConfig.NETWORK_STATE_IDLE;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null ConnectivityManager is treated like having no network at all.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				state = GlobalConfig.NETWORK_STATE_WIFI;
			} else {
				// Missing extra info becomes empty, so neither substring check matches and a
				// connected mobile network falls through to NETWORK_STATE_CMNET.
				String apn = info.getExtraInfo() == null ? "" : info.getExtraInfo().toLowerCase();
				// "ctwap" must be tested before "wap" because it contains "wap"; in the other
				// order an extra info of "ctwap" would be classed as NETWORK_STATE_CMWAP.
				if (apn.contains("ctwap")) {
					state = GlobalConfig.NETWORK_STATE_CTWAP;
				} else if (apn.contains("wap")) {
					state = GlobalConfig.NETWORK_STATE_CMWAP;
				} else {
					state = GlobalConfig.NETWORK_STATE_CMNET;
				}
			}
		}
		GlobalConfig.CURRENT_NETWORK_STATE_TYPE = state;
		return state;
	}
}

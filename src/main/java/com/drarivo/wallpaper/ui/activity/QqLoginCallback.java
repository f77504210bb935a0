/*
 * Receives the QQ login result for qqAuthThen. If no third-party account is bound yet, it signs up
 * silently with the returned openid, token and expiry. It then runs the waiting share, if one was
 * given.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.storage.UserInfoStore;

import org.json.JSONObject;

class QqLoginCallback extends QQLoginListener {
	final ShareActivity activity;
	final ShareCallback callback;

	QqLoginCallback(ShareActivity activity, ShareCallback callback) {
		super(activity);
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	protected void handleJsonResult(JSONObject jsonObj) {
		if (!UserInfoStore.getInstance(activity.getApplicationContext()).isThirdPartyBound()) {
			activity.loginWithPlatform(false, ShareChannel.QQ, jsonObj.optString("openid"),
					jsonObj.optString("access_token"), jsonObj.optString("expires_in"), null);

		}
		if (callback != null) {
			callback.onShare();
		}
	}
}

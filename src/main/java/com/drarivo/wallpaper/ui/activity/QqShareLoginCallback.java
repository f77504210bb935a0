/*
 * Handles the QQ login result for qqLoginThen. Unlike QqLoginCallback, it always signs up with the
 * server and shows progress and toasts. The action callback runs only after that sign-up succeeds,
 * inside LoginResponseHandler.
 */
package com.drarivo.wallpaper.ui.activity;

import com.garvinex.util.log.Logger;

import org.json.JSONObject;

class QqShareLoginCallback extends QQLoginListener {

	final ShareActivity activity;
	final ActionCallback callback;

	QqShareLoginCallback(ShareActivity activity, ActionCallback callback) {
		super(activity);
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	protected void handleJsonResult(JSONObject jsonObj) {
		Logger.error("doComplete=======" + jsonObj.optString("openid"));
		activity.loginWithPlatform(true, ShareChannel.QQ, jsonObj.optString("openid"), jsonObj.optString("access_token"), jsonObj.optString("expires_in"), callback);
	}

}

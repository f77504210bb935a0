/*
 * Receives Weibo SSO results for ShareActivity. onComplete replaces the activity's weiboToken with
 * the parsed bundle, valid or not. It then hands uid, token and expiry to the WeiboTokenCallback
 * set through setCallback. Cancel and errors do nothing, so the waiting share or login never runs.
 */
package com.drarivo.wallpaper.ui.activity;

import android.os.Bundle;

final class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {
	final ShareActivity activity;
	private WeiboTokenCallback callback;

	WeiboAuthListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Bundle values) {
		activity.weiboToken = com.sina.weibo.sdk.auth.Oauth2AccessToken.parseAccessToken(values);
		// The token is saved and the callback runs only when weiboToken.isSessionValid() holds for the new
		// token.
		if (activity.weiboToken.isSessionValid()) {
			com.sina.weibo.sdk.auth.AccessTokenKeeper.writeAccessToken(activity.getApplicationContext(), activity.weiboToken);
			if (callback != null) {
				// These values are read straight from the bundle, and expires_in stays a string.
				callback.onToken(values.getString("uid"), values.getString("access_token"), values.getString("expires_in"));
			}
		}
	}

	@Override
	public void onWeiboException(com.sina.weibo.sdk.exception.WeiboException e) {
	}

	public void setCallback(WeiboTokenCallback callback) {
		this.callback = callback;
	}
}

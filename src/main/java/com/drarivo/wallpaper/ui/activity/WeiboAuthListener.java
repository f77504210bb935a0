package com.drarivo.wallpaper.ui.activity;

import android.os.Bundle;

/**
 * Replaces activity.weiboToken with the token from the auth result. Cancel and error are ignored,
 * so the pending callback never runs.
 */
final class WeiboAuthListener implements com.sina.weibo.sdk.a.d {
	final ShareActivity activity;
	private WeiboTokenCallback callback;

	WeiboAuthListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(Bundle values) {
		activity.weiboToken = com.sina.weibo.sdk.a.a_2.a(values);
		// The token is saved and the callback runs only when weiboToken.a() holds for the new
		// token.
		if (activity.weiboToken.a()) {
			com.sina.weibo.sdk.a_2.a(activity.getApplicationContext(), activity.weiboToken);
			if (callback != null) {
				callback.onToken(values.getString("uid"), values.getString("access_token"), values.getString("expires_in"));
			}
		}
	}

	@Override
	public void a(com.sina.weibo.sdk.b.c e) {
	}

	public void setCallback(WeiboTokenCallback callback) {
		this.callback = callback;
	}
}

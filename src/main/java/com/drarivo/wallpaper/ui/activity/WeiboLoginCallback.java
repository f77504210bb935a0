/*
 * Token handler for weiboAuthThen. It opens the waiting share first. Then, if no third-party
 * account is bound, it signs up silently with the new Weibo credentials, and the share does not
 * wait for that sign-up.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.storage.UserInfoStore;

class WeiboLoginCallback implements WeiboTokenCallback {
	final ShareActivity activity;
	final ShareCallback callback;

	WeiboLoginCallback(ShareActivity activity, ShareCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onToken(String uid, String accessToken, String expiresIn) {
		if (callback != null) {
			callback.onShare();
		}

		if (!UserInfoStore.getInstance(activity.getApplicationContext()).isThirdPartyBound()) {
			activity.loginWithPlatform(false, ShareChannel.Weibo, uid, accessToken, expiresIn, null);
		}
	}
}

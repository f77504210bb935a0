/*
 * Token handler for loginWeiboThen. It signs up with progress shown, so its callback runs after a
 * successful sign-up. It then starts WeiboSendThread using the token that WeiboAuthListener has
 * just set on the activity.
 */
package com.drarivo.wallpaper.ui.activity;

class WeiboLoginThenShareCallback implements WeiboTokenCallback {
	final ShareActivity activity;
	final ActionCallback callback;

	WeiboLoginThenShareCallback(ShareActivity activity, ActionCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onToken(String uid, String accessToken, String expiresIn) {
		activity.loginWithPlatform(true, ShareChannel.Weibo, uid, accessToken, expiresIn, callback);
		activity.startWeiboShare(activity.weiboToken.getUid(), activity.weiboToken.getToken(), activity.weiboToken.getExpiresTime());
	}
}

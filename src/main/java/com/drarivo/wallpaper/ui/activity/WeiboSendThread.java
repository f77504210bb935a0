/*
 * Background thread that rebuilds a Weibo token from uid, token and expiry. It sends a
 * friendship-create request for the account named in the string resources and ignores the reply.
 * ShareActivity.startWeiboShare starts one whenever loginWeiboThen has a valid token.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.wallpager.R;

class WeiboSendThread extends Thread {
	final ShareActivity activity;
	final String uid;
	final String accessToken;
	final long expiresTime;

	WeiboSendThread(ShareActivity activity, String uid, String accessToken, long expiresTime) {
		this.activity = activity;
		this.uid = uid;
		this.accessToken = accessToken;
		this.expiresTime = expiresTime;
	}

	@Override
	public void run() {
		com.sina.weibo.sdk.auth.Oauth2AccessToken oauth2AccessToken = new com.sina.weibo.sdk.auth.Oauth2AccessToken();
		oauth2AccessToken.setUid(uid);
		oauth2AccessToken.setToken(accessToken);
		oauth2AccessToken.setExpiresTime(expiresTime);
		com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI mUsersAPI = new com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI(oauth2AccessToken);
		// target account comes from the string resources
		String owner_uid = activity.getString(R.string.drarivo_sdk_share_user_create_uid);
		String owner_screen_name = activity.getString(R.string.drarivo_sdk_share_user_create_screen_name);
		// Long.parseLong throws if the uid resource is not numeric, which ends this thread without
		// sending the request.
		mUsersAPI.create(Long.parseLong(owner_uid), owner_screen_name, new EmptyWeiboRequestListener(this));
	}
}

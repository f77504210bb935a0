/*
 * Carries the Weibo uid, token and expiry from WeiboAuthListener to the next step.
 */
package com.drarivo.wallpaper.ui.activity;

interface WeiboTokenCallback {
	void onToken(String uid, String token, String expiresIn);
}

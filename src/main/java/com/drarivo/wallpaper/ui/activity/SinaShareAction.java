/*
 * Deferred Weibo share for shareWeiboWithCallback: after authorization, onShare opens
 * ShareEditActivity with the image URL, title, text and SINA share type. No image model, image
 * type or target URL is passed.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;

class SinaShareAction implements ShareCallback {
	final ShareActivity activity;
	final String imgUrl;
	final String shareTitle;
	final String shareContent;

	SinaShareAction(ShareActivity activity, String imgUrl, String shareTitle, String shareContent) {
		this.activity = activity;
		this.imgUrl = imgUrl;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
	}

	@Override
	public void onShare() {
		Intent intent = new Intent(activity, ShareEditActivity.class);
		intent.putExtra("imgUrl", imgUrl);
		intent.putExtra("shareTitle", shareTitle);
		intent.putExtra("shareContent", shareContent);
		intent.putExtra("shareType", ShareChannel2.SINA);
		activity.startActivity(intent);
	}
}

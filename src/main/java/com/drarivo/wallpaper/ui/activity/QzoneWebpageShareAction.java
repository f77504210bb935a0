/*
 * Deferred QQ Zone webpage share built by shareWebpageToQzone: after QQ login, onShare opens
 * ShareEditActivity with the image URL, title, text, target URL and QZONE share type. Unlike
 * QzoneShareAction, it passes no image model or image type.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;

class QzoneWebpageShareAction implements ShareCallback {
	final ShareActivity activity;
	final String imgUrl;
	final String shareTitle;
	final String shareContent;
	final String shareUrl;

	QzoneWebpageShareAction(ShareActivity activity, String imgUrl, String shareTitle, String shareContent, String shareUrl) {
		this.activity = activity;
		this.imgUrl = imgUrl;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
		this.shareUrl = shareUrl;
	}

	@Override
	public void onShare() {
		Intent intent = new Intent(activity, ShareEditActivity.class);
		intent.putExtra("imgUrl", imgUrl);
		intent.putExtra("shareTitle", shareTitle);
		intent.putExtra("shareContent", shareContent);
		intent.putExtra("shareUrl", shareUrl);
		intent.putExtra("shareType", ShareChannel2.QZONE);
		activity.startActivity(intent);
	}
}

/*
 * Deferred Weibo image share created by shareToSinaWeibo: once weiboAuthThen has a valid token,
 * onShare opens ShareEditActivity with the image model, local path, description and SINA share
 * type. The current image type is added only when the wallpaper view exists.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;

import com.drarivo.wallpaper.logic.model.ImageModel;

class SinaImageShareAction implements ShareCallback {
	final ShareActivity activity;
	final ImageModel model;
	final String imgUrl;
	final String imgDesc;

	SinaImageShareAction(ShareActivity activity, ImageModel model, String imgUrl, String imgDesc) {
		this.activity = activity;
		this.model = model;
		this.imgUrl = imgUrl;
		this.imgDesc = imgDesc;
	}

	@Override
	public void onShare() {
		Intent intent = new Intent(activity, ShareEditActivity.class);
		intent.putExtra("imageModel", model);
		if (activity.wallpaperView != null) {
			intent.putExtra("imgType", activity.wallpaperView.getCurrImageType());
		}
		intent.putExtra("imgUrl", imgUrl);
		intent.putExtra("imgDesc", imgDesc);
		intent.putExtra("shareType", ShareChannel2.SINA);
		activity.startActivity(intent);
	}
}

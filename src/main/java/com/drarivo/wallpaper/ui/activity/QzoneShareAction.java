/*
 * Deferred QQ Zone image share: once qqAuthThen has a QQ session, onShare opens ShareEditActivity
 * with the image model, path, description and QZONE share type. The current image type is added
 * only when the activity's wallpaper view exists.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;

import com.drarivo.wallpaper.logic.model.ImageModel;

class QzoneShareAction implements ShareCallback {
	final ShareActivity activity;
	final ImageModel model;
	final String imgUrl;
	final String imgDesc;

	QzoneShareAction(ShareActivity activity, ImageModel model, String imgUrl, String imgDesc) {
		this.activity = activity;
		this.model = model;
		this.imgUrl = imgUrl;
		this.imgDesc = imgDesc;
	}

	@Override
	public void onShare() {
		Intent intent = new Intent(activity, ShareEditActivity.class);
		if (activity.wallpaperView != null) {
			intent.putExtra("imgType", activity.wallpaperView.getCurrImageType());
		}
		intent.putExtra("imageModel", model);
		intent.putExtra("imgUrl", imgUrl);
		intent.putExtra("imgDesc", imgDesc);
		intent.putExtra("shareType", ShareChannel2.QZONE);
		activity.startActivity(intent);
	}
}

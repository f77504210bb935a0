/*
 * Watches the icon load for one promoted app and acts only on failure. It then sets the bundled
 * drawable for three known package names on the captured holder's icon view. Start, cancel and
 * completion are ignored, leaving the image loader's own display in place.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.model.PromoteAppModel;

class PromoteImageListener implements ImageLoadingListener {
	final PromoteAppAdapter adapter;
	final PromoteAppModel model;
	final PromoteViewHolder holder;

	PromoteImageListener(PromoteAppAdapter adapter, PromoteAppModel model, PromoteViewHolder holder) {
		this.adapter = adapter;
		this.model = model;
		this.holder = holder;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Uses the holder captured at bind time rather than the view argument passed in by the
		// loader.
		if(this.model.packageName.equals("com.brixd.niceapp")){
			holder.iconImage.setImageResource(R.drawable.icon_niceapp);
		}else if(this.model.packageName.equals("com.drarivo.suite.magiclocker")){
			holder.iconImage.setImageResource(R.drawable.icon_magiclocker);
		}else if (this.model.packageName.equals("com.drarivo.suite.lockscreen")){
			holder.iconImage.setImageResource(R.drawable.icon_zuilocker);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void onLoadingStarted(String arg0, View arg2) {
	}
}

package com.drarivo.wallpaper.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b;
import com.b.a.b.f.a_2;
import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.model.PromoteAppModel;

/**
 * Image load listener. When the remote icon fails, it falls back to the bundled icon for known
 * packages.
 */
class PromoteImageListener implements a_2 {
	final PromoteAppAdapter adapter;
	final PromoteAppModel model;
	final PromoteViewHolder holder;

	PromoteImageListener(PromoteAppAdapter adapter, PromoteAppModel model, PromoteViewHolder holder) {
		this.adapter = adapter;
		this.model = model;
		this.holder = holder;
	}

	@Override
	public void a(String imageUri, View view, b failReason) {
		// The check goes through the holder captured at bind time. If that row has been recycled,
		// the icon of another app may be replaced.
		if(this.model.packageName.equals("com.brixd.niceapp")){
			holder.iconImage.setImageResource(R.drawable.icon_niceapp);
		}else if(this.model.packageName.equals("com.drarivo.suite.magiclocker")){
			holder.iconImage.setImageResource(R.drawable.icon_magiclocker);
		}else if (this.model.packageName.equals("com.drarivo.suite.lockscreen")){
			holder.iconImage.setImageResource(R.drawable.icon_zuilocker);
		}
	}

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void a(String arg0, String arg1, View arg2) {
	}
}

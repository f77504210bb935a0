/*
 * Records an analytics event for entering contribution from the image list, then asks
 * GridViewController to run its contribute flow with a toast callback.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ContributeClickListener2 implements View.OnClickListener {
	final GridViewController owner;

	ContributeClickListener2(GridViewController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(owner.getApplicationContext(),
				"image_list_contribute_enter");
		owner.doContributeEvent(new ContributeToastCallback(this));
	}
}

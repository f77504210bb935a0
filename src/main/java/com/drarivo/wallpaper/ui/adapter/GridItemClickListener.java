/*
 * Forwards a grid cell click to the adapter's actionListener. It passes the holder's info layout,
 * title, icon and badge views, together with the model and the model's current up count.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.model.ImageModel;

class GridItemClickListener implements View.OnClickListener {

	final HotContributeGridAdapter adapter;
	final GridViewHolder holder;
	final ImageModel model;

	GridItemClickListener(HotContributeGridAdapter adapter, GridViewHolder holder
			, ImageModel model) {
		super();
		this.adapter = adapter;
		this.holder = holder;
		this.model = model;
	}

	@Override
	public void onClick(View view) {
		// A click is dropped when RapidClickGuard.isRapidClick(500) returns true or no
		// actionListener is set; the guard is evaluated first.
		if (!RapidClickGuard
				.isRapidClick(500)
				&& (this.adapter.actionListener != null)) {
			this.adapter.actionListener.onItemClick(this.holder.infoLayout,
					this.holder.titleView, this.holder.iconView,
					this.holder.badgeView, this.model, this.model.getUpTimes());
		}
	}
}

/*
 * Keeps the single label TextView of a share item, so ShareAdapter can restyle it and
 * ShareClickListener can read its text after recycling.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.widget.TextView;

final class ShareViewHolder {
	private TextView label;

	final ShareAdapter shareAdapter;
	ShareViewHolder(ShareAdapter shareAdapter) {
		this.shareAdapter = shareAdapter;
	}

	public TextView getLabel() {
		return label;
	}

	public void setLabel(TextView label) {
		this.label = label;
	}
}

/*
 * Caches one promoted-app row's name text and icon image so getView can rebind it without looking
 * them up again.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PromoteViewHolder {
	final PromoteAppAdapter adapter;
	TextView nameText;
	ImageView iconImage;

	PromoteViewHolder(PromoteAppAdapter adapter) {
		this.adapter = adapter;
	}
}

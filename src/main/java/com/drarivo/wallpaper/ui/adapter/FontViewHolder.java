/*
 * Holds the views of one two-card font row, left and right, so getView can rebind a recycled row
 * without repeating findViewById lookups.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FontViewHolder {
	final FontAdapter adapter;
	View leftCard;
	TextView leftName;
	TextView leftInfo;
	ImageView leftMark;

	View rightCard;
	TextView rightName;
	TextView rightInfo;
	ImageView rightMark;

	FontViewHolder(FontAdapter adapter) {
		this.adapter = adapter;
	}
}

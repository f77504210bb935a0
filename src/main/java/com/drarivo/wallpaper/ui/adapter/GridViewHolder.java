/*
 * Holds the views of one grid cell for GridItemClickListener and the adapter. The constructor
 * stores only the adapter, so every view field stays null until it is assigned.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GridViewHolder {

	final HotContributeGridAdapter adapter;
	protected ImageView actionIcon;
	protected ImageView badgeView;
	protected TextView countView;
	protected ProgressBar progressBar;
	protected ImageView iconView;
	protected ImageView imageView;
	protected RelativeLayout rootLayout;
	protected TextView titleView;
	protected TextView subtitleView;
	RelativeLayout footerLayout;
	protected LinearLayout infoLayout;

	protected GridViewHolder(HotContributeGridAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}

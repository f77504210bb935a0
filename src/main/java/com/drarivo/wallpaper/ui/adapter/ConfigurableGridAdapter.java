/*
 * Adds nothing to HotContributeGridAdapter; it only passes the context and image loader up to its
 * constructor.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ConfigurableGridAdapter extends HotContributeGridAdapter {

	public ConfigurableGridAdapter(Context context, ImageLoader imageLoader) {
		super(context, imageLoader);
	}
}

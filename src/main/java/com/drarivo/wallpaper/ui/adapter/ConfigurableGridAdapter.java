package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;

import com.b.a.b.g_2;

/**
 * Adds nothing beyond HotContributeGridAdapter.
 */
public class ConfigurableGridAdapter extends HotContributeGridAdapter {

	public ConfigurableGridAdapter(Context context, g_2 imageLoader) {
		super(context, imageLoader);
	}
}

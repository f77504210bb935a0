/*
 * Photography grid adapter for tablets, built from a context and image loader and behaving exactly
 * as PhoneImageAdapter.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Photography grid on tablets; adds nothing to PhoneImageAdapter.
 */
public class TabletImageAdapter extends PhoneImageAdapter {

    public TabletImageAdapter(Context context, ImageLoader imageLoader) {
        super(context, imageLoader);
    }
}

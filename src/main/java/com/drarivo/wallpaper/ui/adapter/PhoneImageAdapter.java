/*
 * Photography grid adapter for phones that hands its context and image loader to
 * HotContributeGridAdapter and adds no behaviour.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Photography grid on phones; its cells are those of the hot contributions grid.
 */
public class PhoneImageAdapter extends HotContributeGridAdapter {

    public PhoneImageAdapter(Context context, ImageLoader imageLoader) {
        super(context, imageLoader);
    }
}

/*
 * Adds no behaviour of its own: it builds a HotContributeGridAdapter from the given context and
 * image loader.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

public class DefaultFeedAdapter extends HotContributeGridAdapter {

    public DefaultFeedAdapter(Context context, ImageLoader imageLoader) {
        super(context, imageLoader);
    }

}

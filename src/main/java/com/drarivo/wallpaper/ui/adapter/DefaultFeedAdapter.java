package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;

import com.b.a.b.g_2;

/**
 * Feed adapter that adds nothing to HotContributeGridAdapter.
 */
public class DefaultFeedAdapter extends HotContributeGridAdapter {

    public DefaultFeedAdapter(Context context, g_2 imageLoader) {
        super(context, imageLoader);
    }

}

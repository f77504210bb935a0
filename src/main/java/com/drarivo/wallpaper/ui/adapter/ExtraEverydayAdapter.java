/*
 * Adds nothing to EverydayAdapter; it passes the context and image loader straight through and
 * binds rows the same way.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ExtraEverydayAdapter extends EverydayAdapter {

    public ExtraEverydayAdapter(Context context, ImageLoader imageLoader) {
        super(context, imageLoader);
    }
  
}

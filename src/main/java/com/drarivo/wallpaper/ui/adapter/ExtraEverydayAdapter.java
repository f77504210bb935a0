package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;

import com.b.a.b.g_2;

/**
 * Adds nothing to EverydayAdapter.
 */
public class ExtraEverydayAdapter extends EverydayAdapter {

    public ExtraEverydayAdapter(Context context, g_2 imageLoader) {
        super(context, imageLoader);
    }
  
}

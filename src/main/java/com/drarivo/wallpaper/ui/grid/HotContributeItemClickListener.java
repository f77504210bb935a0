/*
 * Forwards taps on hot-contribute grid items to the shared bus as an ImageItemHolder with the
 * tapped views, model and mode.
 */
package com.drarivo.wallpaper.ui.grid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.adapter.ItemClickCallback;
import com.drarivo.wallpaper.ui.events.BusHolder;
import com.drarivo.wallpaper.ui.events.font.ImageItemHolder;

class HotContributeItemClickListener implements ItemClickCallback{
    final GridHotContributeFragment fragment;

    HotContributeItemClickListener(GridHotContributeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, TextView textview, ImageView imageview1, ImageView imageview2, ImageModel imageModel, int mode) {
        // Index 1 tags the event with this grid's number; the everyday grid posts 0.
        int index = 1;
        BusHolder.getBus().post(new ImageItemHolder(index, imageModel, view, textview, imageview1, imageview2, mode));
    }
}

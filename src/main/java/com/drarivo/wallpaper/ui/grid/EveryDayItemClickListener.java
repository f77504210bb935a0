/*
 * Forwards taps on everyday grid items to the shared bus as an ImageItemHolder carrying the tapped
 * views, the image model and the mode.
 */
package com.drarivo.wallpaper.ui.grid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.adapter.ItemClickCallback;
import com.drarivo.wallpaper.ui.events.BusHolder;
import com.drarivo.wallpaper.ui.events.font.ImageItemHolder;

class EveryDayItemClickListener implements ItemClickCallback{
    final GridEveryDayFragment fragment;

    EveryDayItemClickListener(GridEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, TextView textview, ImageView imageview1, ImageView imageview2, ImageModel imageModel, int mode) {
        // Index 0 tags the event with this grid's number. The hot-contribute grid posts 1 instead.
        int index = 0;
        BusHolder.getBus().post(new ImageItemHolder(index, imageModel, view, textview, imageview1, imageview2, mode));
    }
}

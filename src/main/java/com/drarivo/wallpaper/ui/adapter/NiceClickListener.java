/*
 * Handles taps on an everyday row's vote box. Taps within the 500 ms rapid-click guard are
 * dropped. Otherwise the row's vote box, count text, both vote images, its model and its current
 * up count go to the adapter's actionListener, if one is set.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.model.ImageModel;

class NiceClickListener implements View.OnClickListener {
    final EverydayAdapter adapter;
    
    final EverydayViewHolder holder;
    final ImageModel model;
    
    NiceClickListener(EverydayAdapter adapter, EverydayViewHolder holder, ImageModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (!RapidClickGuard.isRapidClick(500)) {
            if(adapter.actionListener != null) {
                adapter.actionListener.onItemClick(holder.numBox, holder.niceCountText, holder.niceImage, holder.niceClickImage, model, model.getUpTimes());
            }
        }
    }
}

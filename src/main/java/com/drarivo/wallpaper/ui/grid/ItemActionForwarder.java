/*
 * Relays item-button actions from the grid adapter onto the event bus as an ImageItemHolder, so a
 * bus subscriber handles them instead of the adapter.
 */
package com.drarivo.wallpaper.ui.grid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.adapter.ItemClickCallback;
import com.drarivo.wallpaper.ui.events.BusHolder;
import com.drarivo.wallpaper.ui.events.font.ImageItemHolder;

class ItemActionForwarder implements ItemClickCallback {
    final PhotographyGridFragment fragment;

    ItemActionForwarder(final PhotographyGridFragment f) {
        super();
        fragment = f;
    }

    @Override
    public void onItemClick(View view, TextView numberTextView,
            ImageView imageHat, ImageView icon, ImageModel model, int buttonPrams) {
        // The leading 2 matches the mode 2 that PhotographyGridFragment.onNiceSuccEvent accepts on
        // incoming ImageItemLayout events.
        BusHolder.getBus().post(new ImageItemHolder(2, model,
                view, numberTextView, imageHat, icon, buttonPrams
        ));
    }
}

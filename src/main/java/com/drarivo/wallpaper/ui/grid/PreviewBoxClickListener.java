/*
 * Posts a FontRefreshEvent on the event bus whenever the preview box is tapped, whatever view was
 * clicked.
 */
package com.drarivo.wallpaper.ui.grid;

import android.view.View;

import com.drarivo.wallpaper.ui.events.BusHolder;
import com.drarivo.wallpaper.ui.events.font.FontRefreshEvent;

class PreviewBoxClickListener implements View.OnClickListener {

    final PreviewFragment fragment;

    PreviewBoxClickListener(final PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BusHolder.getBus().post(new FontRefreshEvent());
    }
}

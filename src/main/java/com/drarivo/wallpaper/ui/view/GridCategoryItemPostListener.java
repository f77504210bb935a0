/*
 * Turns a grid item click into an ImageItemHolder posted on the shared event bus, leaving the
 * handling to the bus's subscribers.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.adapter.ItemClickCallback;
import com.drarivo.wallpaper.ui.events.BusHolder;
import com.drarivo.wallpaper.ui.events.font.ImageItemHolder;

class GridCategoryItemPostListener implements ItemClickCallback
{
    final GridCategoryChildViewController owner;

    GridCategoryItemPostListener(GridCategoryChildViewController gridCategoryChildViewController)
    {
        this.owner = gridCategoryChildViewController;
    }

    @Override
    public void onItemClick(View view, TextView titleText, ImageView logoText, ImageView img, ImageModel image, int position)
    {
        // The holder bundles the clicked row's views, its ImageModel and its position with the
        // constant 3, the same value the fade listener puts in its FadeOutEvent.
        ImageItemHolder m = new ImageItemHolder(3, image, view, titleText, logoText, img, position);

        BusHolder.getBus().post(m);
    }
}

/*
 * Tap handler for a category tile. It drops rapid repeats and posts a
 * GridCategoryItemClickRunnable to the tile's handler, to run 300 ms later; that runnable reaches
 * the tile through this listener's itemView field.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class GridCategoryItemClickListener implements View.OnClickListener
{
    final GridCategoryItemView itemView;

    GridCategoryItemClickListener(GridCategoryItemView gridCategoryItemView)
    {
        this.itemView = gridCategoryItemView;
    }

    public void onClick(View v)
    {
        if (RapidClickGuard.isRapidClick(500)) return;
        // delay so the ripple animation can play before the callback
        itemView.getHandler().postDelayed(new GridCategoryItemClickRunnable(this), 300L);
    }
}

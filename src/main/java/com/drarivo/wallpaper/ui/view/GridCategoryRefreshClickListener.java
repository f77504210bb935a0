package com.drarivo.wallpaper.ui.view;

import android.view.View;

/**
 * Refresh button handler; it only signals onFinished on the owner's itemListener, if one is
 * set.
 */
class GridCategoryRefreshClickListener implements View.OnClickListener
{
    final GridCategoryChildViewController owner;

    GridCategoryRefreshClickListener(GridCategoryChildViewController gridCategoryChildViewController)
    {
        this.owner = gridCategoryChildViewController;
    }

    public void onClick(View v)
    {
        if (null != owner.itemListener) {
            owner.itemListener.onFinished();
        }
    }
}

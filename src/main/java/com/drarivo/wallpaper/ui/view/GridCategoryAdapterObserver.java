/*
 * Watches the grid adapter and, whenever its data changes and it holds no items, switches the
 * owning controller to its empty state.
 */
package com.drarivo.wallpaper.ui.view;

import android.database.DataSetObserver;

class GridCategoryAdapterObserver extends DataSetObserver
{
    final GridCategoryChildViewController owner;

    GridCategoryAdapterObserver(GridCategoryChildViewController gridCategoryChildViewController)
    {
        this.owner = gridCategoryChildViewController;
    }

    public void onChanged()
    {
        int count = this.owner.imageAdapter.getCount();

        if (count <= 0)
            this.owner.showEmptyState();
    }
}

/*
 * Deferred half of a tile tap: it passes the tile's CategoryModel to its OnCategoryItemListener,
 * which is read at run time and skipped when not set.
 */
package com.drarivo.wallpaper.ui.view;

class GridCategoryItemClickRunnable implements Runnable
{
    final GridCategoryItemClickListener owner;

    GridCategoryItemClickRunnable(GridCategoryItemClickListener gridCategoryItemClickListener)
    {
        this.owner = gridCategoryItemClickListener;
    }

    public void run() {
        if (owner.itemView.onItemClickListener != null) {
            owner.itemView.onItemClickListener.onCategoryClick(owner.itemView.category);
        }
    }
}

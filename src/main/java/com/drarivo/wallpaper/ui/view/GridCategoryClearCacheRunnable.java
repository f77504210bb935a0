/*
 * Runnable that clears the owner's image adapter and then calls its playLoadAnimation with null,
 * in that order, on whichever thread runs it.
 */
package com.drarivo.wallpaper.ui.view;

/**
 * Drops the adapter's items, then recycles its cached thumbnails.
 */
class GridCategoryClearCacheRunnable implements Runnable {
    final GridCategoryChildViewController owner;

    GridCategoryClearCacheRunnable(GridCategoryChildViewController gridCategoryChildViewController) {
        this.owner = gridCategoryChildViewController;
    }

    @Override
    public void run() {
        this.owner.imageAdapter.clearItems();
        this.owner.imageAdapter.playLoadAnimation(null);
    }
}

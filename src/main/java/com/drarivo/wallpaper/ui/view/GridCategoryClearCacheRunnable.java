package com.drarivo.wallpaper.ui.view;

/**
 * Drops the adapter's cache, then detaches its completion callback.
 */
class GridCategoryClearCacheRunnable implements Runnable {
    final GridCategoryChildViewController owner;

    GridCategoryClearCacheRunnable(GridCategoryChildViewController gridCategoryChildViewController) {
        this.owner = gridCategoryChildViewController;
    }

    @Override
    public void run() {
        this.owner.imageAdapter.clearCache();
        this.owner.imageAdapter.setCompletionCallback(null);
    }
}

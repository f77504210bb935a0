/*
 * Lets a host hear when the category child view opens or the grid data refreshes.
 */
package com.drarivo.wallpaper.ui.view;

public interface GridCategoryClickListener {
    abstract void onCategoryChildShow();

    abstract void onCategoryDataUpdated();
}

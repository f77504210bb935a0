/*
 * Receiver for category tile taps, given the tapped tile's CategoryModel.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.model.CategoryModel;

public interface OnCategoryItemListener {
    void onCategoryClick(CategoryModel category);
}

/*
 * States kept in categoryBox's tag; NONE is handled like GRID.
 */
package com.drarivo.wallpaper.ui.view;

enum ViewState {
    NONE, GRID, CATEGORY, CATEGORY_CHILD
}

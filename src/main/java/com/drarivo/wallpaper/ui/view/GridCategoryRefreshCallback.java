/*
 * Single-method callback; implementers react in onFinished when notified.
 */
package com.drarivo.wallpaper.ui.view;

public abstract interface GridCategoryRefreshCallback
{
    public abstract void onFinished();
}

/*
 * Drives a tile's progress bar from Universal Image Loader callbacks. The bar may be shown when a
 * load starts and is hidden when the load completes, fails or is cancelled.
 */
package com.drarivo.wallpaper.ui.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public final class GridCategoryImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    private View progressBar;
    private String loadedKey;
    private boolean fileExists;
    final GridCategoryItemView owner;

    public GridCategoryImageLoadListener(GridCategoryItemView itemView, View progressBar,ImageView imageView, final boolean fileExist) {
        this.owner = itemView;
        this.progressBar = progressBar;

        this.fileExists = fileExist;
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        // 8 is View.GONE, so this and the other two ending callbacks remove the bar from the
        // layout.
        this.progressBar.setVisibility(8);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        this.progressBar.setVisibility(8);
    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        this.progressBar.setVisibility(8);
    }

    @Override
    public void onLoadingStarted(String key, View view) {
        // Joins the tile's key and the loader's key with an underscore, e.g. "a" and "b" give
        // "a_b".
        loadedKey = owner.key + "_" + key;
        // show progress only when the image is not cached on disk yet
        boolean hasLoaded = fileExists;
        // fileExists was fixed when the listener was built, so a file cached after that point
        // still shows the bar.
        if(hasLoaded) {
            progressBar.setVisibility(8);
        }
        else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

}

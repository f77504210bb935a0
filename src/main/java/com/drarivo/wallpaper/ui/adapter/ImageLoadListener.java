/*
 * Drives a progress view for one image load and stores the finished bitmap in the owner's
 * bitmapCache. onLoadingStarted must run first: it builds the cache key from the owner's
 * cachePrefix and the URI, and shows the progress view unless hideWhenDone is set. Completion,
 * failure and cancellation each hide the progress view.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public final class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    private View target;
    private boolean hideWhenDone;

    final AbstractImageGridAdapter owner;

    public ImageLoadListener(AbstractImageGridAdapter owner, View target, ImageView contentImage, boolean hideWhenDone) {
        this.owner = owner;
        this.target = target;
        this.hideWhenDone = hideWhenDone;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        target.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        target.setVisibility(View.GONE);
        
        // A null or recycled bitmap is skipped, and an existing entry under the same key is kept
        // rather than replaced.
        if (loadedImage != null && !loadedImage.isRecycled() && !owner.bitmapCache.containsKey(this.cacheKey)) {
            owner.bitmapCache.put(this.cacheKey, loadedImage);
        }
        
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        target.setVisibility(View.GONE);
    }

    private String cacheKey;

    @Override
    public void onLoadingStarted(String imageUri, View targetView) {
        this.cacheKey = owner.cachePrefix + "_" + imageUri;

        if (hideWhenDone) {
            target.setVisibility(View.GONE);
        } else {
            target.setVisibility(View.VISIBLE);
        }
    }

}

/*
 * ImageLoader callback for SingleFragment.loadImage. While the fragment is not ready, a success
 * goes to DecodeThread, and a failure shows the failure text and is logged off the main thread.
 * Once ready is true, a delivered bitmap is recycled at once. Complete-while-ready, failed and
 * cancelled loads all call cacheImageAsync.
 */
package com.drarivo.wallpaper.ui.grid;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {

    final SingleFragment fragment;

    ImageLoadListener(SingleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Load cancelled: the spinner is hidden and caching is attempted.
     */
    @Override
    public void onLoadingCancelled(String s, View view) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.cacheImageAsync();
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // A ready fragment has already destroyed its view, so the bitmap is dropped right away
        // instead of being displayed.
        if (fragment.ready) {
            fragment.currentBitmap = bitmap;
            if (fragment.currentBitmap != null && !fragment.currentBitmap.isRecycled()) {
                fragment.currentBitmap.recycle();
                fragment.currentBitmap = null;
            }
            fragment.cacheImageAsync();
        } else {
            // The decode and caching work moves to its own thread, and its results come back
            // through the fragment's handler.
            new DecodeThread(this, bitmap).start();
        }
    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        if (!fragment.ready) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.failText.setVisibility(View.VISIBLE);
            // FailReason details are written through LogDao on a background thread.
            new LoadErrorLogThread(this, failReason).start();
        }
        // Runs even after a failure. CacheImageThread does nothing when the disk cache has no file
        // for the URL.
        fragment.cacheImageAsync();
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }
}

package com.drarivo.wallpaper.ui.grid;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.f.a_2;

class ImageLoadListener implements a_2 {

    final SingleFragment fragment;

    ImageLoadListener(SingleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Load start: the spinner is hidden and caching is attempted.
     */
    @Override
    public void a(String s, View view) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.cacheImageAsync();
    }

    /**
     * Load complete. A destroyed view recycles the bitmap right away. Otherwise caching and
     * display move to a background thread.
     */
    @Override
    public void a(String s, View view, Bitmap bitmap) {
        if (fragment.ready) {
            fragment.currentBitmap = bitmap;
            if (fragment.currentBitmap != null && !fragment.currentBitmap.isRecycled()) {
                fragment.currentBitmap.recycle();
                fragment.currentBitmap = null;
            }
            fragment.cacheImageAsync();
        } else {
            new DecodeThread(this, bitmap).start();
        }
    }

    /**
     * The failure text is shown only while the view is alive. Caching is attempted in every case.
     */
    @Override
    public void a(String s, View view, com.b.a.b.a.b failReason) {
        if (!fragment.ready) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.failText.setVisibility(View.VISIBLE);
            new LoadErrorLogThread(this, failReason).start();
        }
        fragment.cacheImageAsync();
    }

    @Override
    public void a(String s, String s1, View view) {

    }
}

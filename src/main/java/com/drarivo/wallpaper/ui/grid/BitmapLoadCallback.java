/*
 * Receives a loaded bitmap, keeps it in the SingleFragment's blurBitmap field and shows it in that
 * fragment's blurImage view.
 */
package com.drarivo.wallpaper.ui.grid;

import android.graphics.Bitmap;

import com.drarivo.wallpaper.logic.download.BitmapCallback;

class BitmapLoadCallback implements BitmapCallback {

    final SingleFragment fragment;

    BitmapLoadCallback(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        fragment.blurBitmap = bitmap;
        fragment.blurImage.setImageBitmap(bitmap);
    }
}

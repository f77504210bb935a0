/*
 * Receives the bitmap loaded in animateToBlur and keeps it in blurBitmap, which stops repeat
 * placeholder swaps and lets onDestroyView recycle it. It then shows the bitmap in blurImage.
 */
package com.drarivo.wallpaper.ui.grid;

import android.graphics.Bitmap;

import com.drarivo.wallpaper.logic.download.BitmapCallback;

class BlurBitmapCallback implements BitmapCallback {

    final SingleFragment fragment;

    BlurBitmapCallback(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        fragment.blurBitmap = bitmap;
        fragment.blurImage.setImageBitmap(bitmap);
    }
}

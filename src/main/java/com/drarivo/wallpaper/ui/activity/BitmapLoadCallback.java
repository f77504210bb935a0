/*
 * Receives the bitmap loaded for the blur layer. It keeps the bitmap in blurBitmap and shows it in
 * blurImageView, replacing the original image that showBlurImage put there as a placeholder.
 */
package com.drarivo.wallpaper.ui.activity;

import android.graphics.Bitmap;

import com.drarivo.wallpaper.logic.download.BitmapCallback;

class BitmapLoadCallback implements BitmapCallback
{
    final ContributeImageActivity activity;

    BitmapLoadCallback(ContributeImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap)
    {
        activity.blurBitmap = bitmap;
        activity.blurImageView.setImageBitmap(bitmap);
    }
}

/*
 * Receives the blurred bitmap once a loader has found it on disk or produced it.
 */
package com.drarivo.wallpaper.logic.download;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}

/*
 * Runs on the handler's thread to pass the bitmap blurred by the Java fallback to the owning
 * task's callback. The task posts it only when that callback is non-null.
 */
package com.drarivo.wallpaper.logic.download;

import android.graphics.Bitmap;

class DeliverJavaBitmap implements Runnable {
    final HandleImageRunnable owner ;
    final Bitmap bitmap;

    DeliverJavaBitmap(HandleImageRunnable owner, Bitmap bitmap) {
        this.owner = owner ;
        this.bitmap = bitmap ;
    }

    @Override
    public void run() {
        owner.callback.onBitmapLoaded(bitmap);
    }
}

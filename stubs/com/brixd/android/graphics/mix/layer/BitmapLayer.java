// Stand-in for the maker's image-mixing library (com.brixd.android.graphics.mix.layer, not served
// by any registry): a bitmap drawn over the base image.
package com.brixd.android.graphics.mix.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Draws bitmap at (x, y); a null bitmap draws nothing.
 */
public class BitmapLayer extends MixLayer {
    public Bitmap bitmap;

    @Override
    protected void draw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, x, y, null);
        }
    }
}

// Stand-in for the maker's image-mixing library (com.brixd.android.graphics.mix.layer, not served
// by any registry): one layer drawn over the base image.
package com.brixd.android.graphics.mix.layer;

import android.graphics.Canvas;

/**
 * A layer placed with its top-left corner at (x, y) on the base image.
 */
public abstract class MixLayer {
    public int x;
    public int y;

    /**
     * Draws the layer onto the canvas of the base image.
     */
    protected abstract void draw(Canvas canvas);
}

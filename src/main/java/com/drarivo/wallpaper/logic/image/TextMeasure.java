/*
 * Returns the pixel height of the glyph "2" bounds at the given text size and typeface, using a
 * new Paint on each call.
 */
package com.drarivo.wallpaper.logic.image;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class TextMeasure {

    public static int measureTextHeight(float paramFloat, Typeface paramTypeface) {
        Paint localPaint = new Paint();
        Rect localRect = new Rect();
        localPaint.setTextSize(paramFloat);
        localPaint.setTypeface(paramTypeface);
        localPaint.getTextBounds("2", 0, 1, localRect);
        return localRect.height();
    }
}

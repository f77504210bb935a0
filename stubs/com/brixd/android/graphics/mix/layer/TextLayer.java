// Stand-in for the maker's image-mixing library (com.brixd.android.graphics.mix.layer, not served
// by any registry): text drawn over the base image.
package com.brixd.android.graphics.mix.layer;

import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.Gravity;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Text wrapped to width and clipped to height, drawn at (x, y) with an optional shadow and placed
 * vertically by the source TextView's gravity. Built by ImageMixer.createTextLayer.
 */
public class TextLayer extends MixLayer {
    public int width;
    public int height;
    /** Height of one line of the text, from the font metrics. */
    public int textHeight;
    public int shadowColor;
    public float shadowDx;
    public float shadowDy;
    public float shadowRadius;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

    String text;
    float textSize;
    Typeface typeface;
    int color;
    boolean shadow;
    float lineSpacingMult;
    int verticalGravity = Gravity.TOP;

    @Override
    protected void draw(Canvas canvas) {
        if (text == null || text.length() == 0 || width <= 0) {
            return;
        }
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        paint.setColor(color);
        if (shadow && shadowRadius > 0) {
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        }
        StaticLayout layout = new StaticLayout(text, paint, width, alignment, lineSpacingMult, 0f, false);
        canvas.save();
        canvas.translate(x, y);
        if (height > 0) {
            canvas.clipRect(0, 0, width, height);
            // Text shorter than the layer sits where the TextView's gravity would put it.
            if (verticalGravity == Gravity.CENTER_VERTICAL) {
                canvas.translate(0, (height - layout.getHeight()) / 2);
            } else if (verticalGravity == Gravity.BOTTOM) {
                canvas.translate(0, height - layout.getHeight());
            }
        }
        layout.draw(canvas);
        canvas.restore();
    }
}

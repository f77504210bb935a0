/*
 * An ImageView that draws its bitmap with rounded corners inside an optional border.
 * initAttributes reads the corner radius, border width and border colour; onDraw scales the
 * drawable's bitmap to the area inside the border, strokes a rounded rectangle over the full view
 * bounds, then draws a rounded copy of the bitmap offset by the border width. A radius of -1 means
 * half of the shorter inner side, which gives a circle for square content.
 */
package com.garvinex.suite.utils.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garvinex.suite.utils.Attrs;

public class RoundImageView extends ImageView {

    private int borderColor;
    private int borderWidth;
    /**
     * -1 means fully round; any other value is the corner radius in pixels.
     */
    private int radius = -1;

    private Paint paint;

    public RoundImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * The radius comes from the round_image_radius dimension, or from the plain integer radius
     * attribute if that is absent, and stays -1 if neither is set; border width and colour default
     * to 0.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Attrs.RoundImage);

        int radius = typedArray.getDimensionPixelSize(
                Attrs.RoundImage_round_image_radius, -1);
        if (radius == -1) {
            radius = typedArray.getInt(Attrs.RoundImage_radius, -1);
        }

        int borderWidth = typedArray.getDimensionPixelSize(
                Attrs.RoundImage_round_image_border_width, 0);

        int borderColor = typedArray.getColor(
                Attrs.RoundImage_round_image_border_color, 0);

        setRadius(radius);
        setBorderWidth(borderWidth);
        setBorderColor(borderColor);

        // The TypedArray has to be recycled after the last read and is not used afterwards.
        typedArray.recycle();

        // A single stroke paint for the border; onDraw sets its colour and width again on every
        // draw.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getRadius() {
        return radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The drawable must be a BitmapDrawable for this cast; with no drawable, a zero-size view
        // or no bitmap, nothing is drawn, not even the border.
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        if (drawable == null) {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap original = drawable.getBitmap();
        if (original == null) {
            return;
        }

        // This is the area inside the border: for example, a 100 x 80 view with border 4 gives 92
        // x 72.
        int width = this.getMeasuredWidth() - borderWidth * 2;
        int height = this.getMeasuredHeight() - borderWidth * 2;

        Bitmap bitmap;
        // Reuses the drawable's bitmap when it already has the inner size; otherwise scales it to
        // exactly width by height, which can change its aspect ratio.
        if (width == original.getWidth() && height == original.getHeight()) {
            bitmap = original;
        } else {
            bitmap = Bitmap.createScaledBitmap(original, width, height, true);
        }

        // -1 means fully round: half of the shorter side
        int radius = this.radius;
        // In the 92 x 72 example the height is the smaller side, so the radius is 72 / 2 = 36.
        if (radius == -1) {
            radius = height > width ? (width / 2) : (height / 2);
        }

        // With the default border colour 0, which is fully transparent, this pass leaves nothing
        // visible.
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);

        Rect rect = new Rect(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
        // The stroke is centred on the outer edge of the view bounds and uses the same radius as
        // the image corners.
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);

        Bitmap roundBitmap = com.garvinex.util.image.BitmapUtils.round(bitmap, radius);
        // Offsetting by borderWidth places the rounded image inside the border.
        canvas.drawBitmap(roundBitmap, borderWidth, borderWidth, null);

        // Only a scaled copy is recycled, because recycling the original would break the drawable
        // that owns it.
        if (bitmap != original) {
            bitmap.recycle();
        }
        // The rounded copy is freed right after drawing, so a new one is built on every onDraw.
        if (roundBitmap != null) {
            roundBitmap.recycle();
        }
    }

    /**
     * This setter and setBorderWidth take effect at the next draw; unlike setRadius, they do not
     * call invalidate.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * Pass -1 for fully round; invalidate schedules a redraw with the new radius.
     */
    public void setRadius(int value) {
        radius = value;
        invalidate();
    }
}

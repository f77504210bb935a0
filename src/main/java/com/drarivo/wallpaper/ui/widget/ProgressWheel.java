/*
 * setProgress clamps the angle and requests a redraw. onDraw fits both arcs inside the view,
 * drawing the full rim first and the progress arc over it.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress indicator: a faint ring with an arc that grows clockwise from the top; the
 * progress is the arc's angle, 0 to 360.
 */
public class ProgressWheel extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 4 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(Color.argb(60, 255, 255, 255));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setColor(Color.WHITE);
    }

    public void setProgress(int progress) {
        // Clamped to 0..360, so 400 draws a full circle and -5 draws nothing.
        this.progress = Math.max(0, Math.min(360, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke is inset because a stroke is centred on the oval's edge. With 4 dp at
        // density 2 the inset is 4 px, which keeps the ring inside the view.
        float inset = barPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // Starts at -90 degrees, the top, because 0 degrees is at three o'clock. Positive sweeps
        // go clockwise.
        canvas.drawArc(bounds, -90, progress, false, barPaint);
    }
}

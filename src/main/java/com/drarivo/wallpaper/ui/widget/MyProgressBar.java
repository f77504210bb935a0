/*
 * startAnimation creates an endless 1.2 s linear animator whose 0..1 value goes into position and
 * triggers a redraw on each update. stop cancels the animator and drops it. A null animator is the
 * stopped state that onDraw checks, so the field serves as both the clock and the on/off switch.
 */
package com.drarivo.wallpaper.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Thin loading bar: while animating, a light segment runs along a faint track; stopped, it shows
 * nothing.
 */
public class MyProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float position;

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.argb(60, 255, 255, 255));
        barPaint.setColor(Color.WHITE);
    }

    /**
     * Starts the running segment; a running animation is left as it is.
     */
    public void startAnimation() {
        // Stops repeated calls from stacking animators or restarting the segment from the left
        // edge.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            // Cancelled before nulling so no further updates change position. The invalidate below
            // then draws an empty view.
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator == null) {
            return;
        }
        float width = getWidth();
        canvas.drawRect(0, 0, width, getHeight(), trackPaint);
        float segment = width / 3f;
        // The segment is a third of the width and travels from fully off the left edge to fully
        // off the right. With width 300 the segment is 100, and left is -100 at position 0, 100 at
        // 0.5 and 300 at 1.
        float left = -segment + (width + segment) * position;
        // Clipped to the view, so at either end of the run only the visible part is drawn.
        canvas.drawRect(Math.max(0, left), 0, Math.min(width, left + segment), getHeight(), barPaint);
    }
}

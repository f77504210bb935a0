/*
 * onTouchEvent posts a SwitchClickRunnable for a tap. performClick then fixes the target state and
 * step, sets animating and schedules SwitchAnimationRunnable through AnimationFrameScheduler.
 * doAnimation moves the thumb one step per frame. On the last frame it snaps the thumb, clears
 * animating and posts SwitchCheckRunnable with the target. setChecked moves the thumb only while
 * no slide runs.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CompoundButton;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap slides the thumb to the other
 * side and sets the checked state once it arrives.
 */
public class SwitchButton extends CompoundButton {

    /** True while the thumb slides; SwitchAnimationRunnable keeps stepping until it is cleared. */
    boolean animating;
    /** Thumb position from 0 (unchecked, left) to 1 (checked, right). */
    private float thumbPosition;
    /**
     * Thumb change per frame: +0.15 toward checked, -0.15 toward unchecked.
     */
    private float step;
    /**
     * The state the slide is heading to. It is applied only once the thumb arrives.
     */
    private boolean targetChecked;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Matches the thumb to the initial checked state, which CompoundButton may have read from
        // XML attributes.
        thumbPosition = isChecked() ? 1 : 0;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // While sliding, the position belongs to doAnimation. The state changes here but the thumb
        // does not.
        if (!animating) {
            thumbPosition = checked ? 1 : 0;
            invalidate();
        }
    }

    /**
     * Starts the slide to the other side instead of toggling at once.
     */
    @Override
    public boolean performClick() {
        // A tap during a slide is ignored yet still reported as handled. super is never called, so
        // no OnClickListener fires here.
        if (!animating) {
            targetChecked = !isChecked();
            // At 0.15 per frame, a thumb starting from 0 reaches 1.05 on the seventh frame, about
            // 112 ms at 16 ms per frame.
            step = targetChecked ? 0.15f : -0.15f;
            animating = true;
            AnimationFrameScheduler.scheduleNextFrame(new SwitchAnimationRunnable(this));
        }
        return true;
    }

    /**
     * One frame of the slide; at the end the checked state is set, which notifies the listener.
     */
    void doAnimation() {
        thumbPosition += step;
        // Overshoot such as 1.05 or -0.05 is expected, and the thumb is snapped to the exact end.
        if (thumbPosition <= 0 || thumbPosition >= 1) {
            thumbPosition = targetChecked ? 1 : 0;
            animating = false;
            // Posted rather than called, so the state change runs after this frame. animating is
            // already false, so setChecked there also sets the thumb.
            post(new SwitchCheckRunnable(this, targetChecked));
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Only a release inside the view's bounds counts as a tap. A drag that ends outside does
        // nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= 0 && event.getX() <= getWidth()
                && event.getY() >= 0 && event.getY() <= getHeight()) {
            post(new SwitchClickRunnable(this));
        }
        // Every event is consumed while enabled, so the view that took the down event also
        // receives the later up.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 52 x 30 dp, for example 104 x 60 px at density 2, unless the parent's spec
        // forces another size.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2f;
        // The track colour moves from grey to green with the thumb. For example, position 0.5
        // gives rgb(140, 210, 152).
        paint.setColor(blend(Color.argb(255, 204, 204, 204), Color.argb(255, 76, 217, 100), thumbPosition));
        rect.set(0, 0, getWidth(), height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The gap between thumb and track edge, 4 px for a 60 px height.
        float inset = height / 15f;
        // The thumb centre runs from radius to width minus radius. Width 104 and height 60 give 30
        // at position 0 and 74 at position 1.
        float cx = radius + (getWidth() - height) * thumbPosition;
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }

    private static int blend(int from, int to, float fraction) {
        // A linear mix per channel, truncated to int. The source alpha is ignored and the result
        // is fully opaque.
        return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
    }
}

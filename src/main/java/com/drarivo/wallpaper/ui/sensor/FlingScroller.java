/*
 * Computes per-frame scroll positions in two modes: a timed scroll that eases from a start to a
 * target over a fixed duration, and an open-ended fling whose velocity, in pixels per ms, is taken
 * from the current friction every frame. Callers start a mode, then call computeScrollOffset each
 * frame and read the current position. setFriction may be called mid-fling to steer it. In fling
 * mode only X moves: frame times are smoothed, velocity is reworked near the bounds, and X is
 * clamped between them.
 */
package com.drarivo.wallpaper.ui.sensor;

import android.content.Context;
import android.hardware.SensorManager;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/***
 * Scroller driven by a friction value that is updated from sensor input; in
 * fling mode the sign of the friction picks the direction and its value the
 * target velocity.
 */
public class FlingScroller {
    /**
     * Current friction; its sign also picks the fling direction.
     */
    private float friction = ViewConfiguration.getScrollFriction();

    private static final int SCROLL_MODE = 0;
    private static final int FLING_MODE = 1;

    private static float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));
    private static final float ALPHA = 0.175f;
    private static final float BETA = 0.35000002f;
    private Interpolator interpolator;
    private int mode;
    private int startX;
    private int startY;

    private int currX;
    private int currY;
    private int finalX;
    private int finalY;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    private float currVelocity;

    private long startTime;
    private long lastTime;
    /**
     * Pixel width of the margin beside each bound where fling velocity depends on remaining
     * distance; 70dp.
     */
    private int overDistance;
    private boolean finished = true;
    /**
     * Sub-pixel fling movement carried between frames.
     */
    private double residual;
    private int lastDelta;
    private float yVelocity;

    private static final float[] SPLINE_POSITION;
    private static final float[] SPLINE_VELOCITY;
    private static float INFLEXION = 8.0f;
    /**
     * Scale used by viscousFluid; set once in the static block so viscousFluid(1) is 1.
     */
    private static float SPLINE_NORMALIZATION = 1.0f;

    static {
        // Generate spline.
        SPLINE_POSITION = new float[101];
        SPLINE_VELOCITY = new float[101];

        float x_min = 0.0f;
        float y_min = 0.0f;
        // Each of the 100 samples bisects for the curve parameter whose value is within 1e-5 of
        // alpha = i/100, then maps it through the other curve. x_min and y_min carry over between
        // samples because alpha only grows, so each root lies above the last.
        for (int i = 0; i < 100; i++) {
            float alpha = (float) i / 100;

            float x_max = 1.0f;
            float x, tx, coef;
            while (true) {
                x = x_min + (x_max - x_min) / 2.0f;
                coef = 3.0f * x * (1.0f - x);
                tx = coef * ((1.0f - x) * ALPHA + x * BETA) + x * x * x;
                if (Math.abs(tx - alpha) < 1E-5)
                    break;
                if (tx > alpha)
                    x_max = x;
                else
                    x_min = x;
            }

            SPLINE_POSITION[i] = coef * ((1.0f - x) * 0.5f + x) + x * x * x;

            float y_max = 1.0f;
            float y, dy;
            while (true) {
                y = y_min + (y_max - y_min) / 2.0f;
                coef = 3.0f * y * (1.0f - y);
                dy = coef * ((1.0f - y) * 0.5f + y) + y * y * y;
                if (Math.abs(dy - alpha) < 1E-5)
                    break;
                if (dy > alpha)
                    y_max = y;
                else
                    y_min = y;
            }

            SPLINE_VELOCITY[i] = coef * ((1.0f - y) * ALPHA + y * BETA) + y * y * y;
        }
        // The loop ends at index 99, so the endpoints are set here.
        SPLINE_POSITION[100] = SPLINE_VELOCITY[100] = 1.0f;

        // SPLINE_NORMALIZATION is still 1.0 here, so viscousFluid(1.0f) is unscaled
        SPLINE_NORMALIZATION = 1.0f / viscousFluid(1.0f);

    }

    /***
     * Create a scroller that uses the default (viscous) interpolator.
     */
    public FlingScroller(Context context) {
        this(context, null);
    }

    public FlingScroller(Context context, Interpolator interpolator) {
        this(context, interpolator, context.getApplicationInfo().targetSdkVersion >= 11);
    }

    public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
        this.interpolator = interpolator;
        // Pixels per inch; assigned before the next line because computeDeceleration reads it.
        physicalCoeff = context.getResources().getDisplayMetrics().density * 160.0f;
        deceleration = computeDeceleration(ViewConfiguration.getScrollFriction());
        useFlywheel = flywheel;
        overDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                70, context.getResources().getDisplayMetrics());
        frictionDecel = computeDeceleration(0.84f);
    }

    /**
     * Ease-out curve on [0,1]: the input is stretched by 8, so below 0.125 it follows x - 1 +
     * e^-x, and above that it is an exponential rise from 1/e toward 1; both pieces meet at 1/e.
     * Input 1.0 gives about 0.99942 raw, lifted to 1 by the normalization.
     */
    static float viscousFluid(float x) {
        x *= INFLEXION;
        float y;
        if (x < 1.0f) {
            y = x - (1.0f - (float) Math.exp(-x));
        } else {
            float start = 0.36787945f; // 1/e == exp(-1)
            y = 1.0f - (float) Math.exp(1.0f - x);
            y = start + y * (1.0f - start);
        }
        return y * SPLINE_NORMALIZATION;
    }

    /**
     * Converts friction to pixels per second squared: gravity times inches per meter times pixels
     * per inch times friction. Friction 0.015 at density 2 gives about 1853.
     */
    private float computeDeceleration(float friction) {
        return SensorManager.GRAVITY_EARTH // g (m/s^2)
                * 39.37f // inch/meter
                * physicalCoeff // pixels per inch
                * friction;
    }

    public final float getFriction() {
        return friction;
    }

    /**
     * Fling frames read friction directly, so a change steers the next frame; the target edge
     * picked in startFling stays as it was.
     */
    public final void setFriction(float friction) {
        deceleration = computeDeceleration(friction);
        this.friction = friction;
    }

    /***
     * <p>
     * Set both the current and the final position.
     * </p>
     */
    public void setFinalPosition(int finalX, int finalY) {
        // Setting both keeps a later abortAnimation from jumping away from this position.
        this.currX = finalX;
        this.currY = finalY;
        this.finalX = finalX;
        this.finalY = finalY;
    }

    /***
     * <p>
     * Start scrolling from <code>startX</code> toward <code>startX +
     * dx</code>.
     * </p>
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Nothing moves until computeScrollOffset runs; with duration 0 its first call lands on
        // the target, since elapsed time is never below 0.
        mode = SCROLL_MODE;
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        finalX = startX + dx;
        finalY = startY + dy;
        deltaX = dx;
        deltaY = dy;
        durationInverse = 1.0f / this.duration;
    }

    private int duration;
    private float durationInverse;
    private float deltaX;
    private float deltaY;

    /**
     * Fling frames advance from the existing currX, so the scroller must already be in step with
     * the view.
     */
    public void startFling(int startX, int startY, int velocityX, int velocityY, int minX,
            int maxX, int minY, int maxY) {
        mode = FLING_MODE;
        finished = false;
        currVelocity = velocityX;
        yVelocity = velocityY;
        lastTime = AnimationUtils.currentAnimationTimeMillis();

        this.minX = minX;
        this.maxX = maxX;

        this.minY = minY;
        this.maxY = maxY;

        // The target edge is fixed from the friction sign now: positive picks maxX, zero or
        // negative picks minX.
        finalX = friction > 0.0f ? this.maxX : this.minX;
        finalY = friction > 0.0f ? this.maxY : this.minY;
    }

    private float deceleration;
    private boolean useFlywheel;
    private float frictionDecel;

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    /***
     * Returns whether the scroller has finished scrolling.
     * 
     * @return True if the scroller has finished scrolling, false otherwise.
     */
    public final boolean isFinished() {
        return finished;
    }

    /***
     * Returns the current X offset in the scroll.
     * 
     * @return The new X offset as an absolute distance from the origin.
     */
    public final int getCurrX() {
        return currX;
    }

    /***
     * Returns the current Y offset in the scroll.
     * 
     * @return The new Y offset as an absolute distance from the origin.
     */
    public final int getCurrY() {
        return currY;
    }

    public final float getCurrVelocity() {
        return currVelocity;
    }

    private float physicalCoeff;

    /***
     * Call this when you want to know the new location. Returns false only if
     * the scroller had already finished before this call.
     */
    public boolean computeScrollOffset() {
        if (finished) {
            return false;
        }
        if (mode == SCROLL_MODE) {
            int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
            if (timePassed < duration) {
                // Elapsed fraction, e.g. 150 of 300 ms gives 0.5, is eased before scaling the
                // deltas.
                float sc = timePassed * durationInverse;
                if (interpolator == null)
                    sc = viscousFluid(sc);
                else
                    sc = interpolator.getInterpolation(sc);
                currX = startX + Math.round(sc * deltaX);
                currY = startY + Math.round(sc * deltaY);
            } else {
                currX = finalX;
                currY = finalY;
                finished = true;
            }
        } else {
            long currentTime = AnimationUtils.currentAnimationTimeMillis();

            boolean backwardBox = false;
            boolean forwardBox = false;

            int delta_t = (int) (AnimationUtils.currentAnimationTimeMillis() - lastTime);
            lastTime = currentTime;

            // lastTime has already advanced, so a frame under 5 ms is dropped without moving.
            // Longer ones are smoothed next: with lastDelta 16, a 40 ms frame counts as 19 and
            // leaves lastDelta as is, while an 18 ms frame sets it to 17.
            if (delta_t < 5) {
                return true;
            }

            // Smooth the frame interval; an unusually long frame is clamped
            if (lastDelta == 0)
                lastDelta = delta_t;
            else if (delta_t > lastDelta + 5)
                delta_t = lastDelta + 3;
            else
                lastDelta = (lastDelta + delta_t) / 2;

            float oldVelocity = currVelocity;
            float acceleration;
            float distance = 0.0f;
            // Within the margin by minX while friction points backward, acceleration is v²/(2d)
            // with d the distance to minX; e.g. velocity -2 at 4 px gives 0.5. At the edge itself
            // it is 0.
            if (currX < minX + overDistance && friction < 0) {
                distance = Math.abs(currX - minX);
                if (distance == 0)
                    acceleration = 0;
                else
                    acceleration = oldVelocity * oldVelocity / 2.0f / distance;
                currVelocity = delta_t * acceleration + oldVelocity;
                backwardBox = true;
            } else if (currX > maxX - overDistance && friction > 0) {
                // Mirror case at maxX, with the sign flipped so a positive velocity shrinks.
                distance = Math.abs(currX - maxX);
                if (distance == 0)
                    acceleration = 0;
                else
                    acceleration = -oldVelocity * oldVelocity / 2.0f / distance;
                currVelocity = delta_t * acceleration + oldVelocity;
                forwardBox = true;
            } else {
                // Outside both margins the velocity becomes the friction value; acceleration
                // records that change per ms.
                currVelocity = friction;
                acceleration = delta_t == 0 ? 0 : (currVelocity - oldVelocity) / delta_t;
            }

            // Accumulate sub-pixel movement and apply only whole pixels
            residual = delta_t * (acceleration * delta_t) + oldVelocity * delta_t + residual;
            // Whole pixels are applied and the fraction kept: velocity 0.3 over 16 ms with no
            // acceleration adds 4.8, moving 4 px and keeping 0.8. The cast truncates toward zero,
            // so negative totals split the same way.
            int offset = (int) residual;
            if (offset != 0) {
                residual -= offset;
            }

            // In a margin, a remainder pointing away from that edge steps X one pixel toward the
            // edge instead of applying the offset.
            if (backwardBox && residual > 0) {
                currX--;
            } else if (forwardBox && residual < 0) {
                currX++;
            } else {
                // No whole pixel yet, so clamping and the finish check are skipped.
                if (offset == 0) {
                    return true;
                }
                currX = currX + offset;
            }

            currX = Math.min(currX, maxX);
            currX = Math.max(currX, minX);
            if (Math.abs(currX) == Math.abs(finalX) && currY == finalY) {
                finished = true;
                currVelocity = 0;
                yVelocity = 0;
            }

        }
        return true;
    }

    /***
     * Stops the animation and moves the scroller to the final x and y
     * position.
     */
    public void abortAnimation() {
        // During a fling finalX is the target edge, so aborting jumps there.
        currX = finalX;
        currY = finalY;
        finished = true;
    }

}

/*
 * Wraps a child view and, on a touch the gesture detector accepts, draws an expanding, fading
 * circle over it frame by frame, optionally with a short scale pulse. onTouchEvent sets the center
 * and radius and starts rippling. draw then paints one frame, increments the frame counter and
 * posts a RippleInvalidateTask so the next frame follows frameStep ms later, until frame times
 * frameStep reaches duration. The full type also draws a growing circular cut-out of the view's
 * drawing cache. Settings come from styled attributes in initAttributes, which the one-argument
 * constructor skips.
 */
package com.drarivo.wallpaper.ui.view.rippleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.brixd.wallpager.Styleables;

public class RippleView extends RelativeLayout {

    private static final int RIPPLE_TYPE_SIMPLE = 0;
    private static final int RIPPLE_TYPE_FULL = 1;
    private static final int RIPPLE_TYPE_RECTANGLE = 2;

    private int width;
    private int height;
    /**
     * Total ripple time in ms, frame interval and starting alpha; with 400 and 10, a ripple lasts
     * 40 frames.
     */
    private int duration = 400;
    private int frameStep = 10;
    private int alpha = 90;
    private Paint paint;
    private int color;
    private View child;
    private boolean rippling = false;
    private Handler handler;
    private int frame = 0;
    private int bitmapFrame = 0;
    /**
     * Stays -1 until a full ripple first passes 40 percent; it then holds the milliseconds left at
     * that point, which scale the cut-out radius and the fade.
     */
    private int fadeFrames = -1;

    private Boolean centered;
    private int padding;
    private Integer rippleType;
    private Bitmap drawingCache;
    private GestureDetector gestureDetector;
    private float centerX = -1;
    private float centerY = -1;
    private Runnable invalidateTask = new RippleInvalidateTask(this);
    private float maxRadius = 0;
    private float maxScale;
    private ScaleAnimation scaleAnimation;


    private int animationDuration;
    private Boolean animateScale;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }


    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public RippleView(Context context) {
        super(context);
    }


    /**
     * Draws an opaque circle, then copies only the matching square of the cached view through
     * SRC_IN, which leaves a circular piece of the view on a transparent bitmap the size of the
     * cache.
     */
    private Bitmap createRippleBitmap(int radius) {
        Bitmap tmpBitmap = Bitmap.createBitmap(drawingCache.getWidth(), drawingCache.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(tmpBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect((int) (centerX - radius), (int) (centerY - radius), (int) (centerX + radius),
                (int) (centerY + radius));

        paint.setAntiAlias(true);
        c.drawARGB(0, 0, 0, 0);
        c.drawCircle(centerX, centerY, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(drawingCache, rect, rect, paint);

        return tmpBitmap;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, Styleables.RippleView);
            color = styledAttributes.getColor(4, Color.WHITE);
            rippleType = styledAttributes.getInt(6, RIPPLE_TYPE_SIMPLE);
            animateScale = styledAttributes.getBoolean(8, false);
            centered = styledAttributes.getBoolean(5, false);
            duration = styledAttributes.getInteger(2, duration);
            frameStep = styledAttributes.getInteger(1, frameStep);
            alpha = styledAttributes.getInteger(0, alpha);
            padding = styledAttributes.getDimensionPixelSize(7, 0);
            handler = new Handler();
            maxScale = styledAttributes.getFloat(9, 1.03F);
            animationDuration = styledAttributes.getInt(3, 200);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            paint.setAlpha(alpha);
            setWillNotDraw(false);
            gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
            setDrawingCacheEnabled(true);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Records the latest child added; onTouchEvent forwards every event to it.
        this.child = child;
        super.addView(child, index, params);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (rippling) {
            // Once elapsed time reaches duration, the counters reset and one more invalidate
            // redraws the view without the ripple.
            if (duration <= frame * frameStep) {
                rippling = false;
                frame = 0;
                fadeFrames = -1;
                bitmapFrame = 0;
                invalidate();
            } else {
                handler.postDelayed(invalidateTask, frameStep);

                int saveCount = canvas.save();

                // The radius grows linearly with elapsed time: with duration 400, frameStep 10 and
                // frame 20, it is half of maxRadius.
                canvas.drawCircle(centerX, centerY, (maxRadius * ((frame * frameStep) / (float) duration)), paint);
                paint.setColor(getResources().getColor(android.R.color.holo_red_light));

                if (rippleType.equals(RIPPLE_TYPE_FULL) && drawingCache != null) {
                    // With the defaults, this first holds at frame 17 (170/400 = 0.425), so
                    // fadeFrames becomes 230 and the cut-out radius grows by 10/230 of maxRadius
                    // each frame.
                    if ((frame * frameStep) / (float) duration > 0.4F) {
                        if (fadeFrames == -1)
                            fadeFrames = (duration - (frame * frameStep));

                        bitmapFrame++;
                        Bitmap b = createRippleBitmap((int) (maxRadius * ((bitmapFrame * frameStep) / (float) fadeFrames)));
                        canvas.drawBitmap(b, 0, 0, paint);
                        b.recycle();
                    }
                }

                paint.setColor(color);

                if (rippleType.equals(RIPPLE_TYPE_FULL)) {
                    // The alpha set here applies to the next frame. Non-full ripples fade with
                    // elapsed time, e.g. alpha 90 halfway through gives 45. Full ripples keep the
                    // starting alpha until 60 percent, then fade with the cut-out's progress.
                    if ((frame * frameStep) / (float) duration > 0.6F)
                        paint.setAlpha((int) (alpha - ((alpha) * ((bitmapFrame * frameStep) / (float) fadeFrames))));
                    else
                        paint.setAlpha(alpha);
                } else
                    paint.setAlpha((int) (alpha - ((alpha) * ((frame * frameStep) / (float) duration))));

                canvas.restoreToCount(saveCount);
                frame++;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every touch routes all events here, so children get them only through the
        // forward at the end of onTouchEvent.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        // Scales from 1 to maxScale around the view's center, then reverses once, so the pulse
        // lasts twice animationDuration.
        scaleAnimation = new ScaleAnimation(1F, maxScale, 1F, maxScale, width / 2, height / 2);

        Log.e("", "scaleAnimation===" + animationDuration);
        scaleAnimation.setDuration(animationDuration);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        scaleAnimation.setRepeatCount(1);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (gestureDetector.onTouchEvent(event) && !rippling) {
            if (animateScale) {
                startAnimation(scaleAnimation);
            }

            // Rectangle ripples reach the larger side and others half of it, less padding: a 300
            // by 100 view with padding 10 gives 290 or 140.
            maxRadius = rippleType.equals(RIPPLE_TYPE_RECTANGLE) ? Math.max(width, height) : Math.max(width, height) / 2f;
            maxRadius -= padding;

            // Full and centered ripples start at the middle; others start at the touch point.
            if (centered || rippleType.equals(RIPPLE_TYPE_FULL)) {
                centerX = getMeasuredWidth() / 2;
                centerY = getMeasuredHeight() / 2;
            } else {
                centerX = event.getX();
                centerY = event.getY();
            }

            rippling = true;
            // The view is captured once, and this capture is reused for every later full ripple.
            if (rippleType.equals(RIPPLE_TYPE_FULL) && drawingCache == null)
                drawingCache = getDrawingCache(true);

            invalidate();
            performClick();
        }
        // Every event reaches the child whatever the gesture result, and is reported as consumed.
        child.onTouchEvent(event);
        return true;
    }
}

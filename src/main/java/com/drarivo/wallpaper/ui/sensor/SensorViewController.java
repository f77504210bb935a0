/*
 * Scrolls its content horizontally from a stream of sensor velocity readings. Each reading is
 * blended into the scroller's friction, which acts as the fling velocity, and a fling toward the
 * matching bound starts when the scroller is idle or the direction flips. computeScroll copies
 * each new scroller position into the view and notifies the listener, invalidating to keep frames
 * coming. updateData must supply the bounds and a positive range before any fling can start.
 */
package com.drarivo.wallpaper.ui.sensor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;

public class SensorViewController extends FrameLayout {

    private float frictionScale;
    private int maxScrollX;
    private int minScrollX;
    private OnScrollListener scrollListener;
    private FlingScroller scroller;
    private boolean scrollInProgress;
    private int scrollRange;

    public SensorViewController(Context context) {
        super(context);
        init();
    }

    public SensorViewController(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public SensorViewController(Context context, AttributeSet attributeSet, int styleID) {
        super(context, attributeSet, styleID);
        init();
    }

    private void init() {

        this.scroller = new FlingScroller(getContext());

        // Larger divisors shrink each reading's effect: tablets use 10, while phones step from 12
        // down to 5 as the reported density rises.
        if (DeviceUtils2.isTablet(getContext())) {
            frictionScale = 10F;
        } else {
            if (DeviceUtils2.getDisplayDensityDpi(getContext()) <= 640) {
                frictionScale = 12F;
            } else if (DeviceUtils2.getDisplayDensityDpi(getContext()) <= 720) {
                frictionScale = 10F;
            } else if (DeviceUtils2.getDisplayDensityDpi(getContext()) <= 1080) {
                frictionScale = 8F;
            } else if (DeviceUtils2.getDisplayDensityDpi(getContext()) <= 1440) {
                frictionScale = 6F;
            } else {
                frictionScale = 5F;
            }
            Logger.error("PhoneUtil.getDisplayDensityDpi=" + DeviceUtils2.getDisplayDensityDpi(getContext()) + ",mFrictionScale=" + frictionScale);
        }
    }

    private void applyFlingVelocity(float velocity) {
        this.scrollInProgress = true;

        float friction = scroller.getFriction();
        // Moves friction halfway toward velocity/frictionScale; e.g. friction 0, velocity 24 and
        // scale 12 give 1, and the same reading again gives 1.5.
        float slop = (friction + 0.5F * (velocity / frictionScale - friction));
        this.scroller.setFriction(slop);

        boolean reverseScroll;
        // A zero velocity on either side never counts as a reversal.
        if (scroller.getCurrVelocity() * velocity < 0) {
            reverseScroll = true;
        } else {
            reverseScroll = false;
        }

        // Start a new fling only when the direction flips or the scroller is idle,
        // and not when already resting on the edge the velocity points to
        if ((reverseScroll || (scroller.isFinished())) && (this.scrollRange > 0)
                && (!(velocity > 0) || getScrollX() != this.maxScrollX)
                && (!(velocity < 0) || getScrollX() != this.minScrollX)) {
            // The fling starts from the scroller's own current velocity, not from the reading.
            this.scroller.startFling(getScrollX(), 0, (int) this.scroller.getCurrVelocity(), 0, this.minScrollX,
                    this.maxScrollX, 0, 0);
        }
    }

    /**
     * Once a scroll ends, jumps the view to the scroller's final position, unless forceFinished
     * has already cleared the in-progress flag.
     */
    private void settleScroll() {
        if (this.scrollInProgress) {
            this.scroller.abortAnimation();
            int x = getScrollX();
            int y = getScrollY();
            int newX = this.scroller.getCurrX();
            int newY = this.scroller.getCurrY();

            if (x != newX || y != newY) {
                scrollTo(newX, newY);
            }
        }
        this.scrollInProgress = false;
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing; invalidating on each running frame keeps the next
        // call coming.
        if (!this.scroller.isFinished()
                && this.scroller.computeScrollOffset()) {

            int nowX = getScrollX();
            int nowY = getScrollY();
            int newX = this.scroller.getCurrX();
            int newY = this.scroller.getCurrY();

            if (nowX != newX || nowY != newY) {
                scrollTo(newX, newY);
                if (this.scrollListener != null) {
                    this.scrollListener.onScrollChanged(newX, newY);
                }
            }

            invalidate();
        } else {
            settleScroll();
        }
    }

    /**
     * Stops without jumping: clearing the flag makes the next settleScroll skip abortAnimation, so
     * the view stays where it is.
     */
    public void forceFinished() {
        this.scrollInProgress = false;
        this.scroller.setFinished(true);
    }

    public void scrollBySenser(float velocity) {
        applyFlingVelocity(velocity);
        invalidate();
    }

    public void sensorScrollTo(int x) {
        // The view moves at once, and the scroller is synced so a later abort does not snap it
        // back.
        super.scrollTo(x, getScrollY());
        scroller.setFinalPosition(x, getScrollY());
        postInvalidate();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }

    public void smoothScrollTo(int dx, int duration) {
        smoothScrollTo(dx, getScrollY(), duration);
    }

    public void smoothScrollTo(int dx, int dy, int duration) {
        this.scrollInProgress = true;
        // FlingScroller takes the distance, so the scroller ends at (dx, dy).
        this.scroller.startScroll(getScrollX(), getScrollY(), dx - getScrollX(), dy - getScrollY(), duration);
        invalidate();
    }

    /**
     * Until this sets a positive scrollRange, applyFlingVelocity never starts a fling.
     */
    public void updateData(int scrollRange, int maxScrollX, int minScrollX) {
        this.scrollRange = scrollRange;
        this.maxScrollX = maxScrollX;
        this.minScrollX = minScrollX;
    }

    /**
     * Syncs only the scroller; the view's own scroll offset is unchanged.
     */
    public void updateScrollX(int x) {
        scroller.setFinalPosition(x, getScrollY());
    }

}

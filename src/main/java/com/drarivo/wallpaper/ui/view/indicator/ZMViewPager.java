/*
 * ViewPager whose swiping can be turned off and which pages with a 350 ms overshoot animation,
 * using a PageScroller put in place at construction. While scrolling is disabled, neither touch
 * method consumes events, so they pass to the parent. While scrolling is enabled, a leftward drag
 * on the last page is not intercepted.
 */
package com.drarivo.wallpaper.ui.view.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.OvershootInterpolator;

import java.lang.reflect.Field;

public class ZMViewPager extends ViewPager {

    private float lastTouchX;

    private boolean scrollEnabled = true;

    public ZMViewPager(Context context) {
        super(context);
        replaceScroller();
    }

    public ZMViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        replaceScroller();
    }

    // Swaps ViewPager's internal scroller via reflection to use a custom duration and interpolator
    private void replaceScroller() {
        // If the field named m cannot be found or set, the exception is printed and the pager
        // keeps its stock scroller.
        try {
            Field f = ViewPager.class.getDeclaredField("m");
            f.setAccessible(true);
            PageScroller scroller = new PageScroller(this,
                    this.getContext(), new OvershootInterpolator(0.6f));
            scroller.setDuration(350);
            f.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (scrollEnabled) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = e.getX();
                    break;
                // A move whose x is less than the down x is a leftward drag; getAdapter must be
                // non-null here.
                case MotionEvent.ACTION_MOVE:
                    // Do not intercept a swipe past the last page
                    if ((getCurrentItem() == getAdapter().getCount() - 1)
                            && (e.getX() < lastTouchX)) {
                        return false;
                    }
                    break;
            }
            return super.onInterceptTouchEvent(e);
        } else {
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!scrollEnabled) {
            return false;
        }
        return super.onTouchEvent(e);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}

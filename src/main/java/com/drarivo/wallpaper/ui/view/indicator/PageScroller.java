/*
 * Scroller whose two startScroll overloads both run for one configured duration and ignore the
 * duration the caller passes; ZMViewPager installs it with an overshoot interpolator and a 350 ms
 * duration.
 */
package com.drarivo.wallpaper.ui.view.indicator;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

class PageScroller extends Scroller {

    final ZMViewPager pager;
    /**
     * Milliseconds used for every scroll; 1000 until setDuration changes it.
     */
    private int duration = 1000;

    public PageScroller(ZMViewPager pager, Context context, Interpolator interpolator) {
        super(context, interpolator);
        this.pager = pager;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int aduration) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}

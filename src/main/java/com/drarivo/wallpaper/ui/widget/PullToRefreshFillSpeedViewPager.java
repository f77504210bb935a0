/*
 * Mode.BOTH enables both pull ends, and the horizontal orientation places them left and right of
 * the pager. Whether a pull can start depends only on the adapter and the current item. With no
 * adapter set, neither end ever starts a pull.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.lang.reflect.Field;

/**
 * Horizontal pull-to-refresh around a ViewPager: pulling past the first page refreshes, pulling
 * past the last page loads more. Page changes scroll at the fixed speed of FillSpeedScroller.
 */
public class PullToRefreshFillSpeedViewPager extends PullToRefreshBase<ViewPager> {

    public PullToRefreshFillSpeedViewPager(Context context) {
        super(context, Mode.BOTH);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.HORIZONTAL;
    }

    /**
     * The pager's scroller is replaced through its private field; if that fails the pager keeps
     * its own scroller.
     */
    @Override
    protected ViewPager createRefreshableView(Context context, AttributeSet attrs) {
        ViewPager pager = new ViewPager(context, attrs);
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            // The replacement scroller is given this view as well as the context and a
            // decelerating interpolator.
            scrollerField.set(pager, new FillSpeedScroller(this, context, new DecelerateInterpolator()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pager;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ViewPager pager = getRefreshableView();
        // With 5 pages, a pull from the start is allowed only on page 0.
        return pager.getAdapter() != null && pager.getCurrentItem() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ViewPager pager = getRefreshableView();
        // With 5 pages, a pull from the end is allowed only on page 4. With one page both ends are
        // ready. An empty adapter gives -1, so the end never fires.
        return pager.getAdapter() != null && pager.getCurrentItem() == pager.getAdapter().getCount() - 1;
    }
}

/*
 * The listener is called from onScrollChanged, so it hears both smooth scrolls driven by code and
 * scrolls made by the user.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal strip of tabs that is scrolled by code to bring the selected tab into place, and
 * reports every scroll to its listener.
 */
public class MyTabWidget extends HorizontalScrollView {

    private OnTabScrollListener tabScrollListener;

    public MyTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabScrollListener(OnTabScrollListener listener) {
        tabScrollListener = listener;
    }

    /**
     * Scrolls horizontally only, keeping the current vertical offset.
     */
    public void smoothScrollTo(int x) {
        smoothScrollTo(x, getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Receives the new left offset l in pixels. A missing listener is skipped.
        if (tabScrollListener != null) {
            tabScrollListener.onTabScrolled(l);
        }
    }
}

/*
 * Scroller that gives every scroll the same length, 1000 ms unless setDuration changed it,
 * whatever duration the caller asks for.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FillSpeedScroller extends Scroller {
    
    private int duration = 1000;
	final PullToRefreshFillSpeedViewPager pager;

	public FillSpeedScroller(PullToRefreshFillSpeedViewPager pager, Context context,
							 Interpolator interpolator) {
        super(context, interpolator);
		this.pager = pager;
    }

	/**
	 * Affects only scrolls started after this call; a scroll already running keeps its old length.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
    public void startScroll(int startX, int startY, int dx, int dy) {  
       // Routes the four-argument form to the base five-argument call with the stored duration.
       super.startScroll(startX, startY, dx, dy, duration);  
    }  

	// 忽略传入的时长，统一使用 setDuration 设置的值
	@Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}

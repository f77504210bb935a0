/*
 * ScrollView whose touch scrolling stays off until setScrollable(true), and which forwards every
 * scroll offset change to an optional ScrollChangedListener.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ZMScrollView extends ScrollView {

	private ScrollChangedListener scrollListener;
	private boolean scrollable;

	public ZMScrollView(Context context) {
		super(context);
		scrollable = false;
	}

	public ZMScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scrollable = false;
	}

	public ZMScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollable = false;
	}

	public boolean isScrollable() {
		return scrollable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false here and in onTouchEvent leaves touches to the children or the parent,
		// so a disabled view never scrolls by drag.
		if(!scrollable)
			return false;
		else
			return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Also called for scrolls made in code, such as scrollTo, so the listener sees those too
		// whatever scrollable is.
		super.onScrollChanged(l, t, oldl, oldt);
		if(this.scrollListener != null)
			this.scrollListener.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(!scrollable)
			return false;
		else
			return super.onTouchEvent(ev);
	}

	public void setOnScrollChangedListener(ScrollChangedListener l) {
		this.scrollListener = l;
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}
}

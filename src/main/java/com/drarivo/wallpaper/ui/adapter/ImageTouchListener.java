/*
 * Tracks each touch on an image view. On down it clears pendingLoad and stores the point; on up it
 * sets pendingLoad when the finger moved beyond the adapter's slop, so ImageClickListener can
 * ignore drags.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {
	final AbstractImageGridAdapter previewView;

	ImageTouchListener(AbstractImageGridAdapter previewView) {
		this.previewView = previewView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.previewView.pendingLoad = false;
			this.previewView.touchPoint.set((int) event.getX(), (int) event.getY());
			break;
		case MotionEvent.ACTION_UP:
			Point pt = new Point((int) event.getX(), (int) event.getY());
			this.previewView.pendingLoad = this.previewView.isMovedBeyondSlop(this.previewView.touchPoint, pt);
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the view still delivers its click after
		// ACTION_UP.
		return false;
	}
}

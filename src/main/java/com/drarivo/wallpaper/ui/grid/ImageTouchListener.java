/*
 * Tracks whether a touch on the image was a drag. ACTION_DOWN clears moved and records the start
 * point. ACTION_UP sets moved from fragment.isMoved on the start and end points. Returning false
 * lets the view go on to its normal click handling.
 */
package com.drarivo.wallpaper.ui.grid;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {

    final SingleFragment fragment;

    ImageTouchListener(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.moved = false;
                fragment.touchPoint.set((int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_UP:
                Point movePoint = new Point((int) event.getX(), (int) event.getY());
                fragment.moved = fragment.isMoved(fragment.touchPoint, movePoint);
                break;
            default:
                break;
        }
        return false;
    }
}

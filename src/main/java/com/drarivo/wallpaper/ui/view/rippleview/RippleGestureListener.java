/*
 * Returning true from onSingleTapUp marks the tap as consumed by the detector. Every other
 * callback keeps its default result.
 */
package com.drarivo.wallpaper.ui.view.rippleview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reports a single tap, which is what starts a ripple; other gestures start none.
 */
class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
    RippleGestureListener(RippleView rippleView) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}

/*
 * Touch listener that returns false for every event, so it consumes nothing and the view's own
 * touch handling continues.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {

    final BaseSingleViewController owner;

    NoOpTouchListener(BaseSingleViewController owner) {
        this.owner = owner;
    }

    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}

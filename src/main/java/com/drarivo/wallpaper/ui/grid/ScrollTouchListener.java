/*
 * Forwards every touch on the list to the fragment's touchListener and logs it. When no listener
 * is set, it returns false so the list handles the event itself.
 */
package com.drarivo.wallpaper.ui.grid;

import android.view.MotionEvent;
import android.view.View;

import com.garvinex.util.log.Logger;

class ScrollTouchListener implements View.OnTouchListener {

    final BasePullListFragment fragment;

    ScrollTouchListener(BasePullListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Logger.error("onScroll onTouch===");
        return fragment.touchListener != null && fragment.touchListener.onTouch(view, event);
    }
}

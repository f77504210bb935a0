/*
 * RelativeLayout that consumes every touch reaching its own onTouchEvent, after the default
 * handling runs.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptorViewController extends RelativeLayout {
    public InterceptorViewController(Context context) {
        super(context);
    }

    public InterceptorViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptorViewController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        // Returning true keeps the event from the parent's onTouchEvent. On a down event it also
        // makes this view receive the rest of the gesture.
        return true;
    }
}

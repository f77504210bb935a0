/*
 * GridView that runs its normal touch handling but reports every touch as unconsumed.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class InterceptorGridViewController extends GridView {


    public InterceptorGridViewController(Context context) {
        super(context);
    }

    public InterceptorGridViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptorGridViewController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        // Returning false lets the parent's onTouchEvent handle the event too. After an unconsumed
        // down event, later events of that gesture are not delivered here.
        return false;
    }
}

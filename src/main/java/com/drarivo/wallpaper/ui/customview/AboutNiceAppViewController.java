package com.drarivo.wallpaper.ui.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.brixd.wallpager.R;

public class AboutNiceAppViewController extends HorizontalScrollView {

    ObjectAnimator     scrollAnimator;
    private ShadowListener shadowListener;
    int                menuWidth, screenWidth;
    private int shadowWidth;
    Handler handler = new AutoScrollHandler(this);

    public AboutNiceAppViewController(Context context) {
        super(context);
        setup(context);
    }

    public AboutNiceAppViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public AboutNiceAppViewController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void loadDimensions() {
        menuWidth = getResources().getDimensionPixelSize(R.dimen.about_menu_width);
        screenWidth = getResources().getDimensionPixelSize(R.dimen.about_screen_width);
        shadowWidth = getResources().getDimensionPixelSize(R.dimen.about_shadow_width);
    }

    private void setup(Context context) {
        scheduleAutoScroll(context);
        loadDimensions();
    }

    private void scheduleAutoScroll(Context context) {
        handler.sendEmptyMessageDelayed(908, 1500);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // pause auto scrolling while the user is touching the view
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                handler.sendEmptyMessageDelayed(908, 1500);
                break;
            case MotionEvent.ACTION_DOWN:
                handler.removeMessages(908);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(908);
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (getScrollX() <= shadowWidth) {
            if (shadowListener != null) {
                shadowListener.onLeftEdgeChanged(false);
            }
        } else {
            if (shadowListener != null) {
                shadowListener.onLeftEdgeChanged(true);
            }
        }

        if (getScrollX() >= menuWidth + screenWidth * 5 - shadowWidth) {
            if (shadowListener != null) {
                shadowListener.onRightEdgeChanged(false);
            }
        } else {
            if (shadowListener != null) {
                shadowListener.onRightEdgeChanged(true);
            }
        }
    }

    public void setShadowListener(ShadowListener shadowListener) {
        this.shadowListener = shadowListener;
    }
}

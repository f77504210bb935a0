/*
 * Each gesture first asks the parent not to intercept. A later move lifts that ban when the menu
 * is scrolled out, or when the finger moves right on the first page. The test uses the x saved at
 * the down event and the controller's scrollX. Without a controller the pager keeps every drag.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.drarivo.wallpaper.ui.view.GridViewController;

/**
 * Pager of the grid pages inside the grid controller, whose left menu holds the categories. The
 * pager keeps horizontal drags for itself, except a rightward drag on the first page or any drag
 * while the menu is out: those go to the controller, which slides the menu.
 */
public class GridCategoryViewPager extends ViewPager {

    private GridViewController gridViewController;
    private float downX;

    public GridCategoryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridViewController(GridViewController gridViewController) {
        this.gridViewController = gridViewController;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A new gesture resets the start point and claims the touch stream for the pager.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && gridViewController != null
                && (gridViewController.getScrollX() != 0 || (getCurrentItem() == 0 && event.getX() > downX))) {
            // Hands the gesture back to the parent. For example, on page 0 a down at x=100
            // followed by a move to x=120 releases it.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(event);
    }
}

/*
 * Tracks a vertical drag on the grid list to slide the GridViewController's top bar, alongside
 * ScrollDirectionListener, which uses the same currentTab and slide calls. dragRatio holds the Y
 * where the current step began, or -1 between gestures; ready marks a touch in progress so the
 * scroll listener stands aside. A move of more than five touchSlop2 sets currentTab to 1 for a
 * downward finger or 0 for an upward one and restarts the step; smaller moves set it to -1.
 * onTouch always returns false, so the list still gets every event and scrolls normally.
 */
package com.drarivo.wallpaper.ui.view;

import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

class TouchScrollListener implements View.OnTouchListener {
    final GridViewController owner;

    TouchScrollListener(GridViewController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                owner.ready = true;
                // A move with no start point, for example when DOWN was not seen, starts the step
                // here as DOWN would.
                if (owner.dragRatio == -1) {
                    owner.currentTab = -1;
                    owner.dragRatio = event.getY();
                    if (owner.tabBarWidth == 0) {
                        owner.tabBarWidth = owner.topBarBox.getBottom();
                        owner.tabBarOffset = (int) (owner.tabBarWidth - TypedValue
                                .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        owner.listOffsetDp, owner.displayMetrics));
                        owner.tabBarMargin = (int) (owner.tabBarWidth - TypedValue
                                .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        owner.listOffsetDp, owner.displayMetrics));
                    }
                } else if (event.getY() - owner.dragRatio > owner.touchSlop2 * 5) {
                    // Example: a touchSlop2 of 8 gives a 40 px threshold, so moving from Y 100 to
                    // 145 sets 1 and makes 145 the new start.
                    owner.currentTab = 1;
                    owner.dragRatio = event.getY();
                } else if (event.getY() - owner.dragRatio < -owner.touchSlop2 * 5) {
                    owner.currentTab = 0;
                    owner.dragRatio = event.getY();
                } else {
                    owner.currentTab = -1;
                }
                int firstVisible = ((AbsListView) v).getFirstVisiblePosition();
                if (v instanceof ListView) {
                    ListView listView = (ListView) v;
                    // Slides in only while the first visible position is at most the header count;
                    // loading blocks either slide while an animation runs.
                    if (owner.currentTab == 1
                            && firstVisible <= listView.getHeaderViewsCount()) {
                        if (!owner.loading)
                            owner.slideIn(0);
                    } else if (owner.currentTab == 0 && firstVisible >= 0) {
                        if (!owner.loading)
                            owner.slideOut(0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // On release, the direction from the step start is kept in currentTab for the
                // scroll listener; an equal Y leaves it unchanged.
                if (event.getY() - owner.dragRatio > 0)
                    owner.currentTab = 1;
                else if (event.getY() - owner.dragRatio < 0)
                    owner.currentTab = 0;
                // Reset so the next gesture starts fresh and the scroll listener may slide again.
                owner.dragRatio = -1;
                owner.ready = false;
                break;
            case MotionEvent.ACTION_DOWN:
                owner.ready = true;
                if (owner.dragRatio == -1) {
                    owner.currentTab = -1;
                    owner.dragRatio = event.getY();
                    if (owner.tabBarWidth == 0) {
                        owner.tabBarWidth = owner.topBarBox.getBottom();
                        owner.tabBarOffset = (int) (owner.tabBarWidth - TypedValue
                                .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        owner.listOffsetDp, owner.displayMetrics));
                        owner.tabBarMargin = (int) (owner.tabBarWidth - TypedValue
                                .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        owner.listOffsetDp, owner.displayMetrics));
                    }
                    break;
                }
                break;
        }
        return false;
    }
}

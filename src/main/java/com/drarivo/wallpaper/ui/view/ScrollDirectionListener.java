/*
 * Watches a grid list's scrolling to slide the GridViewController's top bar in or out. Each
 * onScroll compares the first visible item with the previous one, setting currentTab to 0 when
 * moving down the list or 1 when moving back up. On its first call it measures the tab bar
 * instead. Sliding happens only while loading and ready are both false, that is, with no slide
 * animation running and no touch tracked by TouchScrollListener.
 */
package com.drarivo.wallpaper.ui.view;

import android.util.TypedValue;
import android.widget.AbsListView;
import android.widget.ListView;

class ScrollDirectionListener implements AbsListView.OnScrollListener {
    final GridViewController    owner;
    private int         lastFirstVisible;

    ScrollDirectionListener(GridViewController owner) {
        this.owner = owner;
        // -1 means no position has been seen yet; the first onScroll copies the current one, so it
        // reports no direction.
        lastFirstVisible = -1;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (lastFirstVisible == -1)
            lastFirstVisible = firstVisibleItem;

        if (lastFirstVisible - firstVisibleItem < 0) {
            owner.currentTab = 0;
        } else if (lastFirstVisible - firstVisibleItem > 0) {
            owner.currentTab = 1;
        }
        lastFirstVisible = firstVisibleItem;
        if (owner.tabBarWidth == 0) {
            // A zero tabBarWidth marks it unmeasured. The bottom of topBarBox is taken once, and
            // offset and margin are that value less listOffsetDp in pixels.
            owner.tabBarWidth = owner.topBarBox.getBottom();
            owner.tabBarOffset = (int) (owner.tabBarWidth - TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, owner.listOffsetDp,
                            owner.displayMetrics));
            owner.tabBarMargin = (int) (owner.tabBarWidth - TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, owner.listOffsetDp,
                            owner.displayMetrics));
        } else {
            if (!owner.loading && !owner.ready && view instanceof ListView) {
                ListView listView = (ListView) view;
                if (owner.currentTab == 1
                        && firstVisibleItem <= listView.getHeaderViewsCount()) {
                    if (!owner.loading)
                        owner.slideIn(0);
                } else if (owner.currentTab == 0 && firstVisibleItem >= 0) {
                    if (!owner.loading)
                        owner.slideOut(0);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // contentReady is true only while the list is moving.
            owner.contentReady = false;
        } else {
            owner.contentReady = true;
        }
    }
}

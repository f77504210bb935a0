/*
 * Loads the next page automatically when scrolling stops near the end of the list, sharing the
 * owner's refreshEnabled flag between its two callbacks.
 */
package com.drarivo.wallpaper.ui.view;

import android.widget.AbsListView;

import com.drarivo.wallpaper.ui.activity.LoadType;

class GridCategoryScrollListener implements AbsListView.OnScrollListener
{
    final GridCategoryChildViewController owner;

    GridCategoryScrollListener(GridCategoryChildViewController gridCategoryChildViewController)
    {
        this.owner = gridCategoryChildViewController;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // True when at most one item lies below the view: with 20 items and 4 visible, a first
        // index of 15 gives 19 > 18 (true) and 14 gives 18 > 18 (false).
        owner.refreshEnabled = ((firstVisibleItem + visibleItemCount > totalItemCount - 2));
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // State 0 is SCROLL_STATE_IDLE, so loading starts only once a scroll has settled.
        if ((scrollState == 0) && (owner.refreshEnabled) && (owner.parentActivity != null) && (owner.parentActivity.isHasNext()) && (!owner.parentActivity.isLoading()))
        {
            if(owner.clickMoreView != null)
                this.owner.clickMoreView.setText(this.owner.pullLoadingText);

            owner.parentActivity.loadCategory("GridCategoryChildViewController", false, false, LoadType.MORE);
        }
    }
}

/*
 * Connects the pull-to-refresh list to the parent activity. Pulling down requests a REFRESH load
 * unless one is already running or no parent is attached.
 */
package com.drarivo.wallpaper.ui.view;

import android.widget.ListView;

import com.drarivo.wallpaper.ui.activity.LoadType;

class GridCategoryPullRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>
{
    final GridCategoryChildViewController owner;

    GridCategoryPullRefreshListener(GridCategoryChildViewController gridCategoryChildViewController)
    {
        this.owner = gridCategoryChildViewController;
    }

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView)
    {
        // Unlike the initial and retry loads, this passes false as the first flag and shows no
        // loading dialog.
        if ((owner.parentActivity != null) && (!owner.parentActivity.isLoading()))
            owner.parentActivity.loadCategory("GridCategoryChildViewController", false, true, LoadType.REFRESH);
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView)
    {
    }
}

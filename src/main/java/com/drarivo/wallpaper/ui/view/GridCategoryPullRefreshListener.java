package com.drarivo.wallpaper.ui.view;

import android.widget.ListView;

import com.drarivo.wallpaper.ui.activity.LoadType;

/**
 * Pull-to-refresh listener; pulling starts a foreground REFRESH unless a load is already running.
 */
class GridCategoryPullRefreshListener implements com.handmark.pulltorefresh.library.q<ListView>
{
    final GridCategoryChildViewController owner;

    GridCategoryPullRefreshListener(GridCategoryChildViewController gridCategoryChildViewController)
    {
        this.owner = gridCategoryChildViewController;
    }

    @Override
    public void a(com.handmark.pulltorefresh.library.g<ListView> refreshView)
    {
        if ((owner.parentActivity != null) && (!owner.parentActivity.isLoading()))
            owner.parentActivity.loadCategory("GridCategoryChildViewController", false, true, LoadType.REFRESH);
    }

    /**
     * Left empty.
     */
    @Override
    public void b(com.handmark.pulltorefresh.library.g<ListView> refreshView)
    {
    }
}

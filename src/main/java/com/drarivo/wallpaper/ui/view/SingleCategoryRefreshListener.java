/*
 * Handles pull gestures on the category pager. Pulling down asks the category activity for a
 * REFRESH load, and pulling up asks for a MORE load. When the activity is missing or busy, the
 * indicator is closed by a task posted 30 ms later on the controller's handler.
 */
package com.drarivo.wallpaper.ui.view;

import android.support.v4.view.ViewPager;

import com.brixd.wallpager.R;

/**
 * Pull-to-refresh listener for the single category pager.
 */
class SingleCategoryRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ViewPager>
{
    /**
     * 外部类的实例
     */
    final CategorySingleController controller;

    /**
     * 构造函数
     * 
     * @param controller 控制器
     */
    SingleCategoryRefreshListener(final CategorySingleController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ViewPager> view)
    {
        // A load already in progress or a null activity sends control to the delayed close below.
        if (controller.categoryActivity != null && !controller.categoryActivity
                        .isLoading())
        {
            // Unlike the pull-up call, the second boolean is true here. Both loads are tagged with
            // the same source string.
            controller.categoryActivity
                            .loadCategory("SingleCategoryShownViewController",
                                            false,
                                            true,
                                            com.drarivo.wallpaper.ui.activity.LoadType.REFRESH);
        }
        else
        {
            // Posting the task lets this gesture callback return before the indicator is closed.
            controller.handler.postDelayed(
                            new SingleCategoryPullDownDoneTask(this), 30);
        }
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ViewPager> view)
    {
        // A null activity fails both this test and the next one, so it ends up at the posted task.
        if (controller.categoryActivity != null && controller.categoryActivity
                        .isHasNext() && !controller.categoryActivity.isLoading())
        {
            controller.categoryActivity
                            .loadCategory("SingleCategoryShownViewController",
                                            false,
                                            false,
                                            com.drarivo.wallpaper.ui.activity.LoadType.MORE);
        }
        else if (controller.categoryActivity != null && !controller.categoryActivity
                        .isHasNext())
        {
            // The indicator is closed right away because no request is made, and then a
            // no_more_pic toast is shown.
            controller.refreshView.onRefreshComplete();

            com.drarivo.wallpaper.logic.image.ToastHelper.showToast(controller
                            .getApplicationContext(),
                            controller.getResources().
                                            getString(R.string.no_more_pic));
        }
        else
        {
            controller.handler.postDelayed(
                            new SingleCategoryPullUpDoneTask(this), 30);
        }
    }
}

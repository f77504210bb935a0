/*
 * Handles pull gestures on the every-day pager. Pulling down reloads the first page, unless the
 * first image was published today; in that case it only resets the pager. Pulling up loads the
 * page after the last image's publish time. When no load can start, the indicator is closed by
 * tasks posted on the controller's handler 30 ms later.
 */
package com.drarivo.wallpaper.ui.view;

import android.support.v4.view.ViewPager;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.DateUtil;
import com.drarivo.wallpaper.logic.model.ImageModel;

import java.util.List;

/**
 * Pull-to-refresh listener for the every-day pager.
 */
class EveryDayRefreshListener implements
                com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ViewPager>
{
    final SingleEverydayViewController controller;

    EveryDayRefreshListener(
                    final SingleEverydayViewController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ViewPager> view)
    {
        // A null activity or a load already in progress skips to the delayed fail task below.
        if (controller.everydayActivity != null && !controller.everydayActivity
                        .isEveryDayLoading())
        {
            List<ImageModel> currImages = controller.imageAdapter.getImages();

            // today's images are already shown, no need to reload
            if (currImages != null && !currImages.isEmpty() &&
                            DateUtil.isToday(currImages.get(0).getPubTime()))
            {
                // When the current fragment's buildCropUrl() returns false, the adapter is set
                // again so the pages are rebuilt. Otherwise the pager just jumps back to item 0.
                if (controller.imageAdapter != null &&
                                controller.getCurrImageFragment() != null &&
                                !controller.getCurrImageFragment()
                                                .buildCropUrl())
                {
                    controller.pager.setAdapter(controller.imageAdapter);
                }
                else if (controller.imageAdapter != null)
                {
                    controller.pager.setCurrentItem(0);
                }

                // Completion is posted rather than called here, so it runs after this gesture
                // callback has returned.
                controller.handler.postDelayed(
                                new EveryDayRefreshDoneTask(this), 30);
            }
            else
            {
                // The last argument is the seconds value that a MORE load takes from a publish
                // time; REFRESH passes 0. On this path the indicator stays open until the load's
                // callback calls onRefreshComplete, as EveryDayLoadCallback.finishRefresh does.
                controller.everydayActivity
                                .loadPage("SingleEveryDayShownViewController",
                                                true,
                                                com.drarivo.wallpaper.ui.activity.EveryDayLoadType.REFRESH,
                                                0);
            }
        }
        else
        {
            controller.handler.postDelayed(new EveryDayPullDownFailTask(this),
                            30);
        }
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ViewPager> view)
    {
        // Tracing the three cases: an idle activity with more pages starts a load. An activity
        // with no next page takes the second branch. A null activity fails both tests and posts
        // the fail task.
        if (controller.everydayActivity != null && controller.everydayActivity
                        .isEveryDayHasNext() && !controller.everydayActivity.isEveryDayLoading())
        {
            List<ImageModel> currImages = controller.imageAdapter.getImages();

            if (currImages != null && !currImages.isEmpty())
            {
                // The last image's publish time, converted to seconds, marks where the next page
                // begins.
                String lastTime = (currImages.get(currImages.size() - 1)).
                                getPubTime();

                controller.everydayActivity
                                .loadPage("SingleEveryDayShownViewController",
                                                false,
                                                com.drarivo.wallpaper.ui.activity.EveryDayLoadType.MORE,
                                                DateUtil.dateToSeconds(
                                                                lastTime));
            }
        }
        else if (controller.everydayActivity != null && !controller.everydayActivity
                        .isEveryDayHasNext())
        {
            // The indicator is closed right away because no request is made, and then the
            // no_more_pic string is shown as a toast.
            controller.refreshView.onRefreshComplete();

            com.drarivo.wallpaper.logic.image.ToastHelper.showToast(controller
                            .getApplicationContext(),
                            controller.getResources().
                                            getString(R.string.no_more_pic));
        }
        else
        {
            controller.handler.postDelayed(
                            new EveryDayLoadMoreFailTask(this), 30);
        }

    }
}

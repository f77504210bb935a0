/*
 * Handles pull gestures on the everyday list: pulling down may load a fresh page, pulling up only
 * ends the animation.
 */
package com.drarivo.wallpaper.ui.grid;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarivo.wallpaper.logic.image.DateUtil;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.activity.EveryDayLoadType;

import java.util.List;

class EveryDayRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GridEveryDayFragment fragment;

    EveryDayRefreshListener(GridEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
        // The global-config request starts on every pull-down, before the code decides whether to
        // fetch a page.
        this.fragment.loadData();
        if(this.fragment.activity != null && !this.fragment.activity.isLoading()) {
            List<ImageModel> list = this.fragment.adapter.getItems();
            // A REFRESH page from time 0 is requested only when the activity is idle and the first
            // item's pubTime is not today. For example, if the top item was published yesterday, a
            // load runs and the scrolled-to-end flag is set.
            if(list != null && !list.isEmpty() && !DateUtil.isToday(list.get(0).getPubTime())) {
                this.fragment.activity.loadPage("GridEveryDayFragment", true, EveryDayLoadType.REFRESH, 0L);
                this.fragment.setScrolledToEnd(true);
                return ;
            }
        }

        // Otherwise nothing is loaded, and message -1 after 100 ms just ends the animation and
        // clears the loading flag.
        this.fragment.handler.sendEmptyMessageDelayed(-1, 100L);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
        // A pull-up never loads anything; it only schedules the same -1 message.
        this.fragment.handler.sendEmptyMessageDelayed(-1, 100L);
    }
}

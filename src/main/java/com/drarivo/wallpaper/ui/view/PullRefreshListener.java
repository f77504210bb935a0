/*
 * Each pull is answered through the owner's host activity. A pull that can start a load calls
 * loadPage. A pull that cannot start one posts a RefreshCompleteTask on the owner's handler 30 ms
 * later, which closes the pull and clears the loading flag. A pull-up with no next page closes at
 * once and shows a toast instead.
 */
package com.drarivo.wallpaper.ui.view;

import android.support.v4.view.ViewPager;

import com.brixd.wallpager.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.ui.activity.HotLoadMode;

/**
 * Pull past the first hot contribution reloads the list; pull past the last one loads more. When
 * nothing can be loaded the pull is closed shortly after.
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ViewPager> {

    final SingleImageController owner;

    PullRefreshListener(SingleImageController owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ViewPager> view) {
        // A missing host, or a load already running, starts nothing, so the pull stays open until
        // the posted task closes it.
        if (owner.hostActivity == null || owner.hostActivity.isLoading3()) {
            owner.handler.postDelayed(new RefreshCompleteTask(), 30L);
            return;
        }
        // Passes true with REFRESH, against false with MORE below. No completion is posted on this
        // path.
        owner.hostActivity.loadPage("SingleHotContributeShownViewController", true, HotLoadMode.REFRESH);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ViewPager> view) {
        // Loads only when a next page exists and no load is running. A running load falls through
        // to the checks below.
        if (owner.hostActivity != null && owner.hostActivity.hasNext2() && !owner.hostActivity.isLoading3()) {
            owner.hostActivity.loadPage("SingleHotContributeShownViewController", false, HotLoadMode.MORE);
            return;
        }
        // A missing host, or a running load that still has a next page, skips this and gets the
        // delayed close.
        if (owner.hostActivity != null && !owner.hostActivity.hasNext2()) {
            owner.refreshView.onRefreshComplete();
            ToastHelper.showToast(owner.getApplicationContext(), owner.getResources().getString(R.string.no_more_pic));
            return;
        }
        owner.handler.postDelayed(new RefreshCompleteTask(), 30L);
    }

    /**
     * Closes the pull that started no load.
     */
    final class RefreshCompleteTask implements Runnable {
        @Override
        public void run() {
            // Also clears the loading flag, so the next pull's isLoading3 check does not find it
            // still set.
            owner.refreshView.onRefreshComplete();
            if (owner.hostActivity != null) {
                owner.hostActivity.setLoading3(false);
            }
        }
    }
}

/*
 * Handles pull-to-refresh on the hot-contribute list. A pull-down starts a first-page REFRESH
 * through the fragment's activity; a pull-up does nothing.
 */
package com.drarivo.wallpaper.ui.grid;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarivo.wallpaper.ui.activity.HotLoadMode;
import com.garvinex.util.log.Logger;

class HotRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ListView> {
    final GridHotContributeFragment fragment;

    HotRefreshListener(final GridHotContributeFragment gridHotContributeFragmentParam) {
        super();
        fragment = gridHotContributeFragmentParam;
    }


    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // This reads fragment.activity only after checking that it is not null.
        Logger.error("hotContributeNetActivity.isHotIsRequesting()="
                + (null != fragment.activity && fragment.activity.isLoading3()));
        if (null != fragment.activity && !fragment.activity.isLoading3()) {
            fragment.activity.loadPage("GridHotContributeFragment", true,
                    HotLoadMode.REFRESH);
            // Sets the fragment's scrolled-to-end flag once the refresh has been requested.
            fragment.setScrolledToEnd(true);
        } else {
            // When the activity is missing or already loading, nothing is requested. Instead,
            // message -1 goes to the fragment's handler after 30 ms so the pull can be ended
            // there.
            fragment.handler.sendEmptyMessageDelayed(-1, 30);
        }
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> pVoid) {
    }

}

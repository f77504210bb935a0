/*
 * Starts a first-page REFRESH when the user pulls the photography list down. Pull-up is ignored
 * because the fragment sets the list to pull from the start only.
 */
package com.drarivo.wallpaper.ui.grid;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarivo.wallpaper.ui.activity.LoadMode;

class PhotographyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PhotographyGridFragment fragment;

    PhotographyRefreshListener(final PhotographyGridFragment f) {
        super();
        fragment = f;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        if (null != fragment.host && !fragment.host.isLoading2()) {
            fragment.host.loadPage("GridPhotographyFragment", true, LoadMode.REFRESH);
            fragment.setRefreshing(true);
        } else {
            // If the host is missing or busy, message -1 after 30 ms makes ResultHandler end the
            // spinner and clear the host's loading flag.
            fragment.messageHandler.sendEmptyMessageDelayed(-1, 30);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> arg0) {

    }

}

/*
 * Loads more hot-contribute items when scrolling stops near the end of the list, and forwards
 * every scroll callback to the fragment's optional scrollListener. onScroll stores whether the end
 * is near in fragment.isRefreshing, and onScrollStateChanged reads that flag.
 */
package com.drarivo.wallpaper.ui.grid;

import android.widget.AbsListView;

import com.drarivo.wallpaper.ui.activity.HotLoadMode;

class HotScrollListener implements AbsListView.OnScrollListener {
    final GridHotContributeFragment fragment;

    HotScrollListener(final GridHotContributeFragment hotContributeFragmentParam) {
        super();
        fragment = hotContributeFragmentParam;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // True when fewer than two items lie past the visible window. For example, first 10,
        // visible 8 and total 19 gives 20 > 19, so it is true; a total of 20 gives false.
        fragment.isRefreshing = (firstVisibleItem
                + visibleItemCount + 2 > totalItemCount);

        if (null != fragment.scrollListener) {
            fragment.scrollListener.onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 0 is SCROLL_STATE_IDLE. Waiting for idle sends one request per stop instead of one per
        // scroll frame, and the hasNext2 and isLoading3 checks block repeats.
        if (scrollState == 0 && fragment.isRefreshing) {
            if (null != fragment.activity && fragment.activity.hasNext2()
                    && !fragment.activity.isLoading3()) {
                if (fragment.footerText != null) {
                    fragment.footerText.setText(fragment.loadingText);
                }

                fragment.activity.loadPage("GridHotContributeFragment", false,
                        HotLoadMode.MORE);
            }
        }

        if (null != fragment.scrollListener) {
            fragment.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}

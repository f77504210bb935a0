/*
 * Watches scrolling on the everyday list and requests the next page when scrolling stops near the
 * end. Both callbacks are then forwarded to the fragment's own scrollListener, if one is set. It
 * sits inside a PauseOnScrollListener, which separately pauses image loading while scrolling.
 */
package com.drarivo.wallpaper.ui.grid;

import android.widget.AbsListView;

import com.drarivo.wallpaper.logic.image.DateUtil;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.activity.EveryDayLoadType;

import java.util.List;

class EveryDayScrollListener implements AbsListView.OnScrollListener {
    final GridEveryDayFragment fragment;

    EveryDayScrollListener(GridEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last visible row is within two of the end. For example, first 10, visible
        // 8 and total 19 give 18 > 17, so true; with total 21, 18 > 19 is false.
        this.fragment.isRefreshing = firstVisibleItem + visibleItemCount > totalItemCount - 2;
        if(this.fragment.scrollListener != null) {
            this.fragment.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 is idle, so a page is requested only after scrolling stops near the end, more
        // pages exist and no load is running.
        if(scrollState == 0 && this.fragment.isRefreshing && this.fragment.activity != null && this.fragment.activity.isHasNext() && !this.fragment.activity.isLoading()) {
            List<ImageModel> list = this.fragment.adapter.getItems();
            // An empty list gives no last item to page from, so nothing is requested.
            if(list != null && !list.isEmpty()) {
                if(this.fragment.footerText != null) {
                    this.fragment.footerText.setText(this.fragment.loadingText);
                }

                // The last item's publish time, converted to seconds, becomes the cursor for the
                // MORE request.
                String pubTime = list.get(list.size() - 1).getPubTime();
                this.fragment.activity.loadPage("GridEveryDayFragment", false, EveryDayLoadType.MORE, DateUtil.dateToSeconds(pubTime));
            }
        }

        if(this.fragment.scrollListener != null) {
            this.fragment.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}

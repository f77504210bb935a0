/*
 * Loads the next photography page when scrolling stops within two items of the end, and forwards
 * every scroll event to the fragment's optional scrollListener.
 */
package com.drarivo.wallpaper.ui.grid;

import android.widget.AbsListView;

import com.drarivo.wallpaper.ui.activity.LoadMode;

class PhotographyScrollListener implements AbsListView.OnScrollListener {
    final PhotographyGridFragment fragment;

    PhotographyScrollListener(final PhotographyGridFragment photographyGridFragmentParam) {
        super();
        fragment = photographyGridFragmentParam;
    }

    @Override
    public void onScroll(AbsListView view, int fvi, int vic, int mic) {
        // True when the visible window ends within two items of the total. For example, 12 + 5 + 2
        // = 19 > 18 is true, while with a total of 20 it is false.
        fragment.isRefreshing = (fvi + vic + 2 > mic);

        if (null != fragment.scrollListener) {
            fragment.scrollListener.onScroll(view, fvi, vic, mic);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int ss) {
        // 0 is SCROLL_STATE_IDLE. Waiting for idle sends one request per stop, and the hasNext and
        // isLoading2 checks block repeats.
        if (ss == 0 && fragment.isRefreshing) {
            if (null != fragment.host && fragment.host.hasNext()
                    && !fragment.host.isLoading2()) {
                if (null != fragment.footerText) {
                    fragment.footerText.setText(fragment.loadingText);
                }

                fragment.host.loadPage("GridPhotographyFragment", false, LoadMode.MORE);
            }
        }

        if (null != fragment.scrollListener) {
            fragment.scrollListener.onScrollStateChanged(view, ss);
        }
    }

}

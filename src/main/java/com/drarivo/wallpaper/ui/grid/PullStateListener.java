/*
 * Keeps the pull-to-refresh header text of a BasePullListFragment in step with the pull state.
 * Reset clears the text. Pulling and overscrolling show pulldownText, passing the release point
 * shows releaseText, and both refreshing states show loadingText.
 */
package com.drarivo.wallpaper.ui.grid;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullStateListener implements PullToRefreshBase.OnPullEventListener<ListView> {

    final BasePullListFragment fragment;

    PullStateListener(BasePullListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        // Each state only sets text, so headerText and the three strings must exist before the
        // first pull event.
        switch (state) {
            case RESET:
                fragment.headerText.setText("");
                break;
            case PULL_TO_REFRESH:
                fragment.headerText.setText(fragment.pulldownText);
                break;
            case RELEASE_TO_REFRESH:
                fragment.headerText.setText(fragment.releaseText);

                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                fragment.headerText.setText(fragment.loadingText);

                break;
            case OVERSCROLLING:
                fragment.headerText.setText(fragment.pulldownText);
                break;
        }
    }
}

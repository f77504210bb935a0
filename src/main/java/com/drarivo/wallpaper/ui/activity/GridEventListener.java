package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.OnGridSizeListener;

/**
 * Opens the grid for the current tab with that tab's list, then hides the mask and the action bar.
 */
class GridEventListener implements OnGridSizeListener {
    final MainActivity activity;

    GridEventListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(int currPos, int sizeCount) {

        if (currPos == 0) {
            activity.gridContainerView.onShowGridViewEvents(currPos,
                    activity.mainContentView.getEveryDayList(),
                    sizeCount);
        } else if (currPos == 1) {
            activity.gridContainerView.onShowGridViewEvents(currPos,
                    activity.mainContentView.getHotContributeList(),
                    sizeCount);
        } else if (currPos == 2) {
            activity.gridContainerView.onShowGridViewEvents(currPos,
                    activity.mainContentView.getPhotographyList(),
                    sizeCount);
        } else if (currPos == 3) {
            activity.gridContainerView.onShowGridViewEvents(currPos,
                    activity.mainContentView.getCategoryList(),
                    sizeCount);
        }
        activity.hideView(activity.gridMaskView);
        activity.hideView(activity.actionBarView);
    }
}

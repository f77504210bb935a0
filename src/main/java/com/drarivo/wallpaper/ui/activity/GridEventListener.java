/*
 * Reacts to a size change in the current tab by giving the grid view the list for that tab, then
 * hides the grid mask and the action bar.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.SizeChangeListener;

class GridEventListener implements SizeChangeListener {
    final MainActivity activity;

    GridEventListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(int currPos, int sizeCount) {

        // Positions 0 to 3 each pick a different list from the wallpaper view; any other position
        // skips the grid update but still hides both views below.
        if (currPos == 0) {
            activity.gridView.onShowGridViewEvents(currPos,
                    activity.wallpaperView.getEveryDayList(),
                    sizeCount);
        } else if (currPos == 1) {
            activity.gridView.onShowGridViewEvents(currPos,
                    activity.wallpaperView.getHotContributeList(),
                    sizeCount);
        } else if (currPos == 2) {
            activity.gridView.onShowGridViewEvents(currPos,
                    activity.wallpaperView.getPhotographyList(),
                    sizeCount);
        } else if (currPos == 3) {
            activity.gridView.onShowGridViewEvents(currPos,
                    activity.wallpaperView.getCategoryList(),
                    sizeCount);
        }
        activity.hideView(activity.gridMaskView);
        activity.hideView(activity.actionBarView);
    }
}

/*
 * Page callbacks for the main activity: a release hides the action bar, and each scroll passes the
 * wallpaper view's day height and the scroll type to onDayScrolled.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.PageCallbacks;

class ScrollPositionListener implements PageCallbacks {
    final MainActivity activity;

    ScrollPositionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReleased() {
        activity.hideView(activity.actionBarView);
    }

    @Override
    public void onScrolled(int type) {
        activity.onDayScrolled(activity.wallpaperView.getDayHeight(), type);
    }
}

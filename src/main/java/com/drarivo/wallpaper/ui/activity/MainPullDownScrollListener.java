/*
 * Forwards each pull-down scroll progress value from the pull-down view straight to the wallpaper
 * view so both move together.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.OnPullDownScrollListener;

class MainPullDownScrollListener implements OnPullDownScrollListener {
    final MainActivity activity;

    MainPullDownScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollProgress(float progress) {
        activity.wallpaperView.onPullDownScrollTo(progress);
    }
}

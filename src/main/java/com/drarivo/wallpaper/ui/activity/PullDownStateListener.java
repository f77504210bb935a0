/*
 * Reports pull-down visibility changes to the main activity, then resets the scroll state of the
 * current image fragment.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.grid.ScrollDirection;
import com.drarivo.wallpaper.ui.grid.SingleFragment;
import com.drarivo.wallpaper.ui.view.VisibilityListener;

class PullDownStateListener implements VisibilityListener {

    final MainActivity activity;

    PullDownStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        activity.onPullDownVisibilityChanged(visible);

        // The fragment is fetched by method name and cast, so any failure, including a wrong type,
        // is swallowed and only the reset is skipped.
        try {
            SingleFragment fragment = (SingleFragment) activity.wallpaperView.executeMethod("getCurrImageFragment");
            if (fragment != null) {
                fragment.setScrollState(0.0F, ScrollDirection.NONE);
            }
        } catch (Throwable t){}
    }
}

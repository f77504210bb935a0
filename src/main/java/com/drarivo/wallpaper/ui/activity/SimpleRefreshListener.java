/*
 * Dismiss callback that hides the main activity's action bar whenever the watched view is
 * dismissed.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.DismissCallback;

class SimpleRefreshListener implements DismissCallback {

    final MainActivity activity;

    SimpleRefreshListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss() {
        activity.hideView(activity.actionBarView);
    }
}

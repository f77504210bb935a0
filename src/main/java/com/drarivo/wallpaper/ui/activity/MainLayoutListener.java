/*
 * Global layout listener that records the root box height as the real screen height and pushes it
 * to the pull-down and wallpaper views.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.ViewTreeObserver;

import com.drarivo.wallpaper.logic.storage.AppSettings;

class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainActivity activity;

    MainLayoutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Once a stored real height and a positive pending state both exist, the listener removes
        // itself; for example, a first pass with height 1920 stores it, and the next pass
        // unregisters.
        if(AppSettings.getInstance(activity.getApplicationContext()).getRealHeight() > 0
                && activity.pendingState > 0) {
            activity.appRootBox.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        } else {
            activity.pendingState = activity.appRootBox.getHeight();
            AppSettings.getInstance(activity.getApplicationContext()).setRealHeight(activity.pendingState);
            activity.pullDownView.updateShareLayoutParams(activity.appRootBox.getHeight());
            activity.wallpaperView.updateHeight(activity.appRootBox.getHeight());
        }

    }
}

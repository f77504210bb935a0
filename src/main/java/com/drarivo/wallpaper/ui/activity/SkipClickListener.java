/*
 * Listener that holds the splash activity and forwards a click to its skipToMain.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

/**
 * The skip button leaves the splash ad for the main screen.
 */
class SkipClickListener implements View.OnClickListener {

    /**
     * Held so the click can call back into the activity that created this listener.
     */
    final CustomAdSplashActivity activity;

    SkipClickListener(CustomAdSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.skipToMain();
    }
}

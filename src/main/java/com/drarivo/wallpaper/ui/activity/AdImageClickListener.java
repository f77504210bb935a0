/*
 * Click handler that reads the ad's link and title from the splash activity's adModel and opens
 * WebViewActivity with them.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Tapping the splash ad opens the main screen with the ad's page on top of it.
 */
class AdImageClickListener implements View.OnClickListener {

    final CustomAdSplashActivity activity;

    AdImageClickListener(CustomAdSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("URL", activity.adModel.getLinkUrl());
        intent.putExtra("Title", activity.adModel.getTitle());
        // The order matters: the main screen is requested first, so the web page started next sits
        // above it.
        activity.skipToMain();
        activity.startActivity(intent);
    }
}

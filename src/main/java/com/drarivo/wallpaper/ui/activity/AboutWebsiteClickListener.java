/*
 * Opens the studio website in an external viewer when the About screen's link is tapped, throttled
 * by the lastClickTime field it shares with the activity.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AboutWebsiteClickListener implements View.OnClickListener {
    final AboutActivity activity;
    AboutWebsiteClickListener(AboutActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        // Taps within 1000 ms of the last accepted one are ignored. If a tap was accepted at 5000,
        // a tap at 5600 is dropped and one at 6200 opens the site. The stamp is taken before the
        // launch, so a failed launch also starts a new wait.
        if (System.currentTimeMillis() - this.activity.lastClickTime > 1000L) {
            this.activity.lastClickTime = System.currentTimeMillis();

            try {
                Uri uri = Uri.parse("http://www.studio.example");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                this.activity.startActivity(intent);
            } catch (Exception e) {
                ;
            }
        }

    }
}

/*
 * Opens the join page in WebViewActivity, titled with the us_join string, unless RapidClickGuard
 * flags a rapid click. A launch failure is ignored.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class UsJoinListener implements View.OnClickListener {
    final UsActivity activity;

    UsJoinListener(UsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!RapidClickGuard.isRapidClick()) {
            try {
                Intent intent = new Intent(this.activity, WebViewActivity.class);
                intent.putExtra("URL", "http://site.example/about.html?utm_source=androidwallpaper&utm_medium=about&utm_campaign=referral");
                intent.putExtra("Title", this.activity.getString(R.string.us_join));
                // The disclaimer launch passes only URL and Title; this launch also sets the
                // ShowShare extra to true.
                intent.putExtra("ShowShare", true);
                this.activity.startActivity(intent);
            } catch (Exception e) {
                ;
            }
        }

    }
}

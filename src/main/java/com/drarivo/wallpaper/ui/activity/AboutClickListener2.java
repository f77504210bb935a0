/*
 * Opens the about page in WebViewActivity on click, skipping clicks that come within a second of
 * the last accepted one.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.view.View;

import com.brixd.wallpager.R;

class AboutClickListener2 implements View.OnClickListener {

    final AboutActivity activity;

    AboutClickListener2(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The last-click time is kept on the activity, so the debounce holds across clicks. With
        // clicks at 5000, 5600 and 6100 ms, the first and third open the page and the second is
        // ignored, because it comes only 600 ms after an accepted click.
        if (System.currentTimeMillis() - activity.lastClickTime > 1000) {
            activity.lastClickTime = System.currentTimeMillis();

            try {

                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("URL",
                        "http://company.example/?utm_source=wallpaper&utm_campaign=referral&utm_medium=android");
                intent.putExtra("Title", activity.getString(R.string.about_web));
                activity.startActivity(intent);
            } catch (Exception e) {
            }

        }
    }

}

/*
 * Opens a web page in WebViewActivity, passing its address under "URL" and the us_question string
 * under "Title". Rapid clicks are ignored. Any exception from creating or starting the intent is
 * caught, so the screen stays as it is.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class UsQuestionClickListener implements View.OnClickListener {
    final UsActivity activity;

    UsQuestionClickListener(UsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if (!RapidClickGuard.isRapidClick()) {
            try {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("URL", "http://wallpaper.example/wallpaper/android_qa.html?utm_source=androidwallpaper&utm_medium=about&utm_campaign=referral");
                intent.putExtra("Title", activity.getString(R.string.us_question));
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}

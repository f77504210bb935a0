/*
 * Shows the disclaimer page inside WebViewActivity when tapped, unless RapidClickGuard flags a
 * rapid click. If the activity fails to start, the exception is dropped and the tap has no effect.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class UsDisclaimerListener implements View.OnClickListener {
    final UsActivity activity;

    UsDisclaimerListener(UsActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        if (!RapidClickGuard.isRapidClick()) {
            try {
                Intent intent = new Intent(this.activity, WebViewActivity.class);
                // URL and Title are the extra keys WebViewActivity is started with here. The title
                // comes from the us_disclaimer string.
                intent.putExtra("URL", "http://site.example/article/72/");
                intent.putExtra("Title", this.activity.getString(R.string.us_disclaimer));
                this.activity.startActivity(intent);
            } catch (Exception e) {
                ;
            }
        }

    }
}

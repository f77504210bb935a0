/*
 * Opens the agreement page in WebViewActivity, passing the page address under the "URL" extra and
 * the us_agreement string under "Title". Rapid clicks are ignored. An exception from building or
 * starting the intent is caught, so such a tap leaves the screen as it is.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class UsAgreementClickListener implements View.OnClickListener {
    final UsActivity activity;

    UsAgreementClickListener(UsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (!RapidClickGuard.isRapidClick()) {
            try {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("URL", "http://home.example/article/69/");
                intent.putExtra("Title", activity.getString(R.string.us_agreement));
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}

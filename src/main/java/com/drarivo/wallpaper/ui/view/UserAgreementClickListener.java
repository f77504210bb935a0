/*
 * Opens the user agreement in WebViewActivity with a fixed page address and the us_agreement
 * title, ignoring clicks that RapidClickGuard flags at 500. Any exception while building or
 * starting the intent is caught and ignored.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Intent;
import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.ui.activity.WebViewActivity;

class UserAgreementClickListener implements View.OnClickListener {

    final LoginView owner;

    UserAgreementClickListener(LoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (RapidClickGuard.isRapidClick(500)) {
            return;
        }
        try {
            Intent intent = new Intent(owner.activity,
                    WebViewActivity.class);
            intent.putExtra("URL", "http://vendor.example/article/69/");
            intent.putExtra("Title", owner.getResources().getString(R.string.us_agreement));
            owner.activity.startActivity(intent);

        } catch (Exception e) {

        }
    }
}

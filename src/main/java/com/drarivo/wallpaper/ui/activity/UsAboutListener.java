/*
 * Opens AboutActivity from the Us screen. A click that RapidClickGuard reports as a rapid repeat
 * starts nothing.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class UsAboutListener implements View.OnClickListener {
    final UsActivity activity;

    UsAboutListener(UsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!RapidClickGuard.isRapidClick()) {
            Intent intent = new Intent(this.activity, AboutActivity.class);
            this.activity.startActivity(intent);
        }

    }
}

/*
 * Opens UsActivity from the fragment's hosting activity when the about entry is tapped. Nothing
 * starts for a tap that RapidClickGuard.isRapidClick reports as rapid.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Intent;
import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.ui.activity.UsActivity;

class AboutClickListener implements View.OnClickListener {
    final GeneralSettingFragment owner;

    AboutClickListener(GeneralSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!RapidClickGuard.isRapidClick()){

            Intent intent = new Intent(owner.activity, UsActivity.class);
            owner.activity.startActivity(intent);
        }
    }
}

/*
 * Opens WallpaperDisplayActivity from the fragment's activity when the display-method row is
 * tapped, ignoring taps that RapidClickGuard reports as rapid. The row is visible only on Meizu
 * phones that are not tablets.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Intent;
import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.ui.activity.WallpaperDisplayActivity;

class WallpaperDisplayClickListener implements View.OnClickListener {
    final GeneralSettingFragment owner;

    WallpaperDisplayClickListener(GeneralSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(!RapidClickGuard.isRapidClick()){
            Intent i = new Intent(owner.activity, WallpaperDisplayActivity.class);
            owner.activity.startActivity(i);
        }
    }
}

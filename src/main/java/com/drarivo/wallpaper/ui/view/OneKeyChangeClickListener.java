/*
 * Handles a tap on the one-tap wallpaper change title. It logs an analytics event, then either
 * shows only a toast, or shows a toast and creates the home screen shortcut through
 * ShortcutHelper.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.download.ShortcutHelper;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperMeizu;

class OneKeyChangeClickListener implements View.OnClickListener {
    final GeneralSettingFragment owner;

    OneKeyChangeClickListener(GeneralSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(owner.getApplicationContext(), "AddOneKeyChangeWallpaper");
        // On Meizu phones where isFlymeV2 holds, no shortcut is created, and the toast uses a
        // Flyme-specific string instead.
        if(LockWallpaperMeizu.isMeizu() && LockWallpaperMeizu.isFlymeV2()){
            ToastHelper.showToastResId(owner.getApplicationContext(), R.string.one_key_change_wallpaper_shortcut_for_flyme);
        }else{
            ToastHelper.showToastResId(owner.getApplicationContext(), R.string.one_key_change_wallpaper_shortcut);
            ShortcutHelper.createShortcut(owner.getApplicationContext());
        }
    }
}

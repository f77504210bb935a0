/*
 * Pull-down click callbacks come in two pairs. When logged out, a login box with code 1 or 6 is
 * shown over the pull-down content. Its action callback later runs the logged-in path, which opens
 * the gallery picker or the info editing screen.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;

import com.drarivo.wallpaper.ui.view.PullDownClickCallback;

class WallpaperActionListener implements PullDownClickCallback {
    final MainActivity activity;

    WallpaperActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContributeLoggedOut() {
        activity.showLoginBox(1, new EditDismissCallback(this), activity.pullDownView.getRootContentBox());
    }

    @Override
    public void onContributeLoggedIn() {
        activity.pickImageFromGallery();
    }

    @Override
    public void onServerSettingLoggedOut() {
        activity.showLoginBox(6, new EditinfoCallback(this), activity.pullDownView.getRootContentBox());
    }

    @Override
    public void onServerSettingLoggedIn() {
        // Any failure while starting the editing screen is ignored.
        try {
            Intent intent = new Intent(activity, EditinfoActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}

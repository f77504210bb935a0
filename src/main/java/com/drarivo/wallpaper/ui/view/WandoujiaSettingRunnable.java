/*
 * Same as QqSettingRunnable: opens MiuiSettingActivity as a new task with "type" set to 2.
 * RatingClickListener posts it 500 ms after starting the com.wandoujia.phoenix2 store listing.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Intent;

import com.drarivo.wallpaper.ui.activity.MiuiSettingActivity;

class WandoujiaSettingRunnable implements Runnable {
    final RatingClickListener owner;

    WandoujiaSettingRunnable(RatingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent i = new Intent(owner.owner.activity, MiuiSettingActivity.class);
        i.putExtra("type", 2);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.owner.activity.startActivity(i);
    }
}

/*
 * Opens MiuiSettingActivity as a new task with the "type" extra set to 2. RatingClickListener
 * posts it 500 ms after starting the store listing in the com.tencent.android.qqdownloader
 * package.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Intent;

import com.drarivo.wallpaper.ui.activity.MiuiSettingActivity;

class QqSettingRunnable implements Runnable {
    final RatingClickListener owner;

    QqSettingRunnable(RatingClickListener owner) {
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

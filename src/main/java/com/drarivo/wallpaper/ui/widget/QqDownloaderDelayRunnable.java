/*
 * Runs after a store launch from SupportGoodClickListener and opens MiuiSettingActivity in a new
 * task with extra type set to 2, using the support dialog's context.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.Intent;

import com.drarivo.wallpaper.ui.activity.MiuiSettingActivity;

class QqDownloaderDelayRunnable implements Runnable {

    final SupportGoodClickListener parent;

    QqDownloaderDelayRunnable(SupportGoodClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Intent intent = new Intent(parent.dialog.getContext(), MiuiSettingActivity.class);
        intent.putExtra("type", 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        parent.dialog.getContext().startActivity(intent);
    }
}

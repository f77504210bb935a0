/*
 * Receives the platform, text and icon that the share dialog prepared and reposts them to the
 * activity's handler2 as a ShareResultRunnable2, so the share runs there instead of on the calling
 * thread.
 */
package com.drarivo.wallpaper.ui.activity;

import android.graphics.Bitmap;

import com.drarivo.wallpaper.ui.widget.ShareListener;

class ShareResultListener implements ShareListener {
    final ShareRunnable task;

    ShareResultListener(ShareRunnable task) {
        this.task = task;
    }

    @Override
    public void onShareImageReady(String platform, String text, Bitmap icon) {
        this.task.bridge.activity.handler2.post(new ShareResultRunnable2(this, platform, icon, text));
    }
}

/*
 * Posted by NiceCheckThread to the activity's handler when the image is already liked locally; it
 * shows the already-liked toast.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class NiceAlreadyRunnable implements Runnable {

    final NiceCheckThread task;

    NiceAlreadyRunnable(NiceCheckThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastHelper.showToastResId(task.activity.getApplicationContext(), R.string.nice_click_already);
    }

}

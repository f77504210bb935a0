/*
 * Posted by ShareNiceCheckThread when the image is already liked. It pulses the holder's view and
 * shows the same already-liked toast, and its animation listener does nothing when the pulse ends.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.ui.effect.BounceAnimations;

class NiceAnimRunnable implements Runnable {

    final ShareNiceCheckThread task;

    NiceAnimRunnable(ShareNiceCheckThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        BounceAnimations.animatePulse(
                task.imageHolder.getView(),
                new NiceAnimationListener(this));

        ToastHelper.showToastResId(task.activity.getApplicationContext(), R.string.nice_click_already);
    }

}

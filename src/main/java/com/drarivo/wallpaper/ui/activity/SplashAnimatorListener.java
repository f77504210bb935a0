/*
 * Tracks the splash animation for SplashScreenActivity and decides what happens when it ends. At
 * the end it sets animationDone and calls initOnlineConfig. It then either posts message -100,
 * which SplashHandler turns into opening MainActivity, or starts the logo progress bar while data
 * is still loading.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.Animator;
import android.text.TextUtils;

class SplashAnimatorListener implements Animator.AnimatorListener {
    final SplashScreenActivity activity;

    SplashAnimatorListener(SplashScreenActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationStart(Animator animation) {
        activity.animationDone = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.animationDone = true;
        activity.initOnlineConfig();

        // With a startup path set, message -100 is posted at once whatever the load state.
        // Otherwise it is posted only when both dataLoaded and configLoaded are true. When data
        // has loaded but config has not, nothing happens here.
        if (!TextUtils.isEmpty(activity.startupPath)) {
            activity.handler.sendEmptyMessageDelayed(-100, 0);
        } else {
            if (activity.dataLoaded && activity.configLoaded) {
                activity.handler.sendEmptyMessage(-100);
            } else if (!activity.dataLoaded) {
                activity.logoProgressBar.startAnimation();
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}

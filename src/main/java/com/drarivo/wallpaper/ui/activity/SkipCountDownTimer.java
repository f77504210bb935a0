/*
 * CountDownTimer tied to the splash activity: each tick writes the remaining seconds into
 * skipView, and onFinish calls skipToMain.
 */
package com.drarivo.wallpaper.ui.activity;

import android.os.CountDownTimer;

import com.brixd.wallpager.R;

/**
 * Counts the splash ad down on the skip button and opens the main screen when it runs out.
 */
class SkipCountDownTimer extends CountDownTimer {

    final CustomAdSplashActivity activity;

    SkipCountDownTimer(CustomAdSplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds down to whole seconds: 2999 ms left shows 2, so the label can read 0 just before
        // onFinish.
        activity.skipView.setText(activity.getString(R.string.skip_second, "" + (millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        activity.skipToMain();
    }
}

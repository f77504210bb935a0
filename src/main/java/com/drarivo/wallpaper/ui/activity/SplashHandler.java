/*
 * Runs splash-screen steps on the handler's thread, chosen by message code. Code -100 opens
 * MainActivity with a slide transition and schedules -102 one second later, and -102 finishes the
 * splash. Code -101 hands config data to handleUpgradeMessage, and any other code is ignored.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brixd.wallpager.R;

class SplashHandler extends Handler {
    final SplashScreenActivity activity;

    SplashHandler(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -100:
                if (!activity.isFinishing()) {
                    final Intent intent = new Intent(activity, MainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP makes an existing MainActivity in the task come
                    // forward with the activities above it closed, rather than a second copy being
                    // stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                    // The splash is finished 1000 ms after the launch, not at once. The -102 case
                    // checks isFinishing again, since the activity may already be closing by then.
                    sendEmptyMessageDelayed(-102, 1000);
                }

                break;
            case -101:
                activity.handleUpgradeMessage(msg);
                break;
            case -102:
                if (!activity.isFinishing()) {
                    activity.finish();
                }

                break;
        }
    }
}

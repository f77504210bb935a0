package com.drarivo.wallpaper.ui.activity;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * On confirm, resets the controller first and then starts initialisation 500 ms later on the main
 * looper.
 */
class DialogConfirmListener implements android.content.DialogInterface.OnClickListener {

    final DialogShowListener outer;

    DialogConfirmListener(DialogShowListener _outer) {
        outer = _outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.activity.controller.reset();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new InitRunnable(this), 500L);
    }
}

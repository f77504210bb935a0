package com.drarivo.wallpaper.ui.activity;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * On confirm, opens WeChat first and then shows the promotion overlay 500 ms later on the main
 * looper.
 */
class DialogConfirmListener implements android.content.DialogInterface.OnClickListener {

    final CopyWeixinClickListener outer;

    DialogConfirmListener(CopyWeixinClickListener _outer) {
        outer = _outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.activity.wxApi.openWXApp();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new InitRunnable(this), 500L);
    }
}

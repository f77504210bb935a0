package com.drarivo.wallpaper.ui.activity;

import com.sina.weibo.sdk.b.c;
import com.sina.weibo.sdk.c.i;

/**
 * Callback for the Weibo share; both outcomes free the share bitmap before the toast is posted to
 * the UI thread.
 */
class WeiboShareListener implements i {
    final ShareEditActivity activity;

    WeiboShareListener(ShareEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c e) {
        e.printStackTrace();

        // Recycled and cleared so the bitmap is not recycled twice or used after release.
        if (null != activity.shareBitmap && !activity.shareBitmap.isRecycled()) {
            activity.shareBitmap.recycle();
            activity.shareBitmap = null;
        }

        // The toast is posted to the UI thread, so this callback need not run on it.
        activity.runOnUiThread(new WeiboShareFailureRunnable(this));
    }

    @Override
    public void a(String s) {
        if (null != activity.shareBitmap && !activity.shareBitmap.isRecycled()) {
            activity.shareBitmap.recycle();
            activity.shareBitmap = null;
        }

        activity.runOnUiThread(new WeiboShareSuccessRunnable(this));
    }
}

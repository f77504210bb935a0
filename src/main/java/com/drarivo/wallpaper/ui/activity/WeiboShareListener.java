/*
 * Receives the Weibo request result for ShareEditActivity. Either outcome first recycles the
 * shared bitmap and then posts a runnable to the UI thread: WeiboShareSuccessRunnable on
 * completion, WeiboShareFailureRunnable on an exception.
 */
package com.drarivo.wallpaper.ui.activity;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

class WeiboShareListener implements RequestListener {
    final ShareEditActivity activity;

    WeiboShareListener(ShareEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWeiboException(WeiboException e) {
        e.printStackTrace();

        // The bitmap is recycled only if it is present and not yet recycled. The field is then set
        // to null, so later code sees null rather than a recycled bitmap.
        if (null != activity.shareBitmap && !activity.shareBitmap.isRecycled()) {
            activity.shareBitmap.recycle();
            activity.shareBitmap = null;
        }

        activity.runOnUiThread(new WeiboShareFailureRunnable(this));
    }

    @Override
    public void onComplete(String s) {
        if (null != activity.shareBitmap && !activity.shareBitmap.isRecycled()) {
            activity.shareBitmap.recycle();
            activity.shareBitmap = null;
        }

        activity.runOnUiThread(new WeiboShareSuccessRunnable(this));
    }
}

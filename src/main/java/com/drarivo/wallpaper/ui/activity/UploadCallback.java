/*
 * Receives the composed share image for UploadStartRunnable. An empty result, or one that is not
 * an existing file, falls back to the activity's shareTitle, and the chosen value is posted to the
 * handler in an UploadResultRunnable. shouldTryAgain always returns true.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.TextUtils;

import com.brixd.android.graphics.mix.layer.MixResultCallback;
import com.garvinex.util.storage.StorageUtils;

class UploadCallback implements MixResultCallback {
    final UploadStartRunnable parent;

    UploadCallback(UploadStartRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onMixResult(String result) {
        final String resultPath = TextUtils.isEmpty(result) || !StorageUtils.isFile(result) ? parent.thread.activity.shareTitle : result;

        parent.thread.activity.handler.post(new UploadResultRunnable(this, resultPath));
    }

    @Override
    public boolean shouldTryAgain() {
        return true;
    }

}

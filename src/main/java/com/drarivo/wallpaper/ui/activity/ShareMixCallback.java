/*
 * Receives the share mix started by ShareMixRunnable and posts ShareResultRunnable with the mixed
 * path, or with the fragment's image file when the mix produced no usable file.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.TextUtils;

import com.brixd.android.graphics.mix.layer.MixResultCallback;
import com.garvinex.util.storage.StorageUtils;

class ShareMixCallback implements MixResultCallback {

    final ShareMixRunnable parent;

    ShareMixCallback(ShareMixRunnable parent) {
        this.parent = parent;
    }

    @Override
    public boolean shouldCrop() {
        // Share mixes are cropped, unlike the download mix.
        return true;
    }

    @Override
    public void onMixResult(String path) {
        if (TextUtils.isEmpty(path) || !StorageUtils.isFile(path)) {
            path = parent.loader.fragment.getImageFile().getAbsolutePath();
        }
        parent.loader.activity.handler.post(new ShareResultRunnable(this, path));
    }
}

/*
 * Runs on UsActivity's handler after ClearCacheThread finishes deleting. It shows a success toast
 * and sets the cache label to "0M" without measuring the folders again.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class ClearCacheDoneRunnable implements Runnable {
    final ClearCacheThread parent;

    ClearCacheDoneRunnable(ClearCacheThread parent) {
        this.parent = parent;
    }

        @Override
        public void run() {
            // The activity is reached through three parent links in turn: ClearCacheThread,
            // ClearCacheConfirmListener, then ClearCacheClickListener.
            ToastHelper.showToastResId(parent.parent.parent.activity.getApplicationContext(), R.string.us_clear_cache_succ);
            parent.parent.parent.activity.cacheDesc.setText("0M");
        }
}

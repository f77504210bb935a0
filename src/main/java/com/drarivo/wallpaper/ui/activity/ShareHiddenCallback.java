/*
 * Completion callback passed to showShareViews for when the share views finish hiding; onComplete
 * does nothing.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.CompletionCallback;

class ShareHiddenCallback implements CompletionCallback {

    final ImageBrowseActivity activity;

    @Override
    public void onComplete() {
    }

    ShareHiddenCallback(ImageBrowseActivity activity) {
        this.activity = activity;
    }
}

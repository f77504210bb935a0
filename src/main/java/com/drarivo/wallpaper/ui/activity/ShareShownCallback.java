/*
 * Runs once the share views have been shown and resets the current fragment's scroll state to
 * offset 0 with no direction. If the fragment lookup fails, the scroll state is left unchanged.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.grid.ScrollDirection;
import com.drarivo.wallpaper.ui.grid.SingleFragment;
import com.drarivo.wallpaper.ui.view.CompletionCallback;

class ShareShownCallback implements CompletionCallback {

    final ImageBrowseActivity activity;

    @Override
    public void onComplete() {
        try {

            SingleFragment fragment = (SingleFragment) activity.wallpaperView
                    .executeMethod("getCurrImageFragment");
            if (fragment != null) {
                fragment.setScrollState(0.0F, ScrollDirection.NONE);
            }
        } catch (Throwable error) {
        }
    }

    ShareShownCallback(ImageBrowseActivity activity) {
        this.activity = activity;
    }
}

/*
 * When a view transition completes, resets the current image fragment to scroll state 0 with no
 * direction.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.grid.ScrollDirection;
import com.drarivo.wallpaper.ui.grid.SingleFragment;

class ImageAlphaResetCallback implements com.drarivo.wallpaper.ui.view.CompletionCallback {

    final ImageBrowseActivity activity;

    ImageAlphaResetCallback(ImageBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {

        // The fragment is looked up by method name. A null result skips the reset, and any error,
        // such as a failed cast, is ignored.
        try {
            SingleFragment fragment = (SingleFragment) activity.wallpaperView.executeMethod("getCurrImageFragment");
            if (null != fragment) {
                fragment.setScrollState(0, ScrollDirection.NONE);
            }
        } catch (Throwable e) {
        }
    }

}

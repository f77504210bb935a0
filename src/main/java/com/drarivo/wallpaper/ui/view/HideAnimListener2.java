/*
 * ShowAnimListener variant that passes View.GONE as the visibility applied when the animation
 * ends.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.drarivo.wallpaper.ui.grid.SingleFragment;

/**
 * As ShowAnimListener, but the overlay and the page mask are hidden when the animation ends.
 */
class HideAnimListener2 extends ShowAnimListener {

    HideAnimListener2(SingleImageController owner, SingleFragment fragment, CompletionCallback endCallback) {
        super(owner, fragment, endCallback, View.GONE);
    }
}

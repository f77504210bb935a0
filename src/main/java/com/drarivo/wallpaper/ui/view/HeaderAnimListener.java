/*
 * An animator listener with no overrides, so every animation event gets the adapter's default
 * handling.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

/**
 * Listener of the hot-contribution exit fades; they change no state when they end.
 */
class HeaderAnimListener extends AnimatorAdapter {

    HeaderAnimListener(SingleImageController owner) {
    }
}

/*
 * Animator listener with only SimpleAnimatorListener's behaviour; it keeps no reference to its
 * owner.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.ui.anim.SimpleAnimatorListener;

/**
 * Listener of the hot-contribution return from the share layout; the end leaves the animating flag
 * as it is.
 */
class PanelAnimListener extends SimpleAnimatorListener {

    PanelAnimListener(SingleImageController owner) {
    }
}

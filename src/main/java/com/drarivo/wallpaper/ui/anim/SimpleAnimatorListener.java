package com.drarivo.wallpaper.ui.anim;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

/**
 * Animator listener with empty callbacks, the name used by the single-image controllers.
 */
public abstract class SimpleAnimatorListener extends AnimatorAdapter {
}

package com.drarivo.wallpaper.ui.animation;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener with empty callbacks; subclasses override only the ones they need.
 */
public abstract class AnimatorAdapter extends AnimatorListenerAdapter {
}

/*
 * Animator listener that animateTabSwitch attaches to the tab scale animation set; it keeps the
 * controller and has an empty end callback.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class TabScaleEndListener extends AnimatorAdapter {
    final GridViewController controller;

    TabScaleEndListener(GridViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}

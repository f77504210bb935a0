/*
 * Animator listener that shrinkTabs attaches to its 5 ms scale animation set; it keeps the
 * controller and has an empty end callback.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class TabScaleStartListener extends AnimatorAdapter {
    final GridViewController controller;

    TabScaleStartListener(GridViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}

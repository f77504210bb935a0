/*
 * Handles the badge pop-in that updateNicedViews starts. It sets the controller's nicing flag when
 * the pop-in starts; when the pop-in ends, it enables nice sharing in the adapter and shrinks the
 * badge away, and NiceHideListener handles the end of that shrink.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class NiceShowListener extends AnimatorAdapter {
    final ShareViewController2 controller;

    NiceShowListener(ShareViewController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.previewAdapter.enableNiceShare();

        AnimatorSet hideSet = new AnimatorSet();
        // The shrink from scale 1 to 0 starts 300 ms after the set starts and lasts 300 ms, so
        // with the 500 ms pop-in the badge is gone about 1.1 s after updateNicedViews starts.
        hideSet.play(ObjectAnimator.ofPropertyValuesHolder(controller.nicePerformClickImg,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f)
        )).after(300);
        hideSet.setDuration(300);
        hideSet.addListener(new NiceHideListener(this));
        hideSet.start();

    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        controller.nicing = true;
    }
}

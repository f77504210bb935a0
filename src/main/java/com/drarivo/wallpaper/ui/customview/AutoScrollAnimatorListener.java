package com.drarivo.wallpaper.ui.customview;

import android.animation.Animator;

class AutoScrollAnimatorListener implements Animator.AnimatorListener {
    final AutoScrollHandler handler;

    AutoScrollAnimatorListener(AutoScrollHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        handler.controller.handler.sendEmptyMessageDelayed(908, 1500);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}

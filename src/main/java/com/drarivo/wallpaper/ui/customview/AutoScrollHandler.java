package com.drarivo.wallpaper.ui.customview;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.animation.DecelerateInterpolator;

class AutoScrollHandler extends Handler {
    final AboutNiceAppViewController controller;

    AutoScrollHandler(AboutNiceAppViewController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 908:
                if(controller.scrollAnimator != null) {
                    controller.scrollAnimator.cancel();
                }
                // snap to the next page; past the last one wrap back to the first
                int target = 0;
                if(controller.getScrollX() < controller.menuWidth) {
                    target = controller.menuWidth;
                } else if(controller.getScrollX() < controller.menuWidth + controller.screenWidth) {
                    target = controller.menuWidth + controller.screenWidth;
                } else if(controller.getScrollX() < controller.menuWidth + controller.screenWidth * 2) {
                    target = controller.menuWidth + controller.screenWidth * 2;
                } else if(controller.getScrollX() < controller.menuWidth + controller.screenWidth * 3) {
                    target = controller.menuWidth + controller.screenWidth * 3;
                } else if(controller.getScrollX() < controller.menuWidth + controller.screenWidth * 4) {
                    target = controller.menuWidth + controller.screenWidth * 4;
                } else if(controller.getScrollX() < controller.menuWidth + controller.screenWidth * 5) {
                    target = controller.menuWidth + controller.screenWidth * 5;
                } else if(controller.getScrollX() >= controller.menuWidth + controller.screenWidth * 5) {
                    target = controller.menuWidth;
                }
                controller.scrollAnimator = ObjectAnimator.ofInt(controller, "scrollX", target);
                controller.scrollAnimator.setDuration(500);
                controller.scrollAnimator.setInterpolator(new DecelerateInterpolator());
                controller.scrollAnimator.addListener(new AutoScrollAnimatorListener(this));
                controller.scrollAnimator.start();
                break;
        }
    }
}

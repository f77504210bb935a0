/*
 * Animation loop for SwitchButton: each run advances one step and reschedules itself, stopping
 * once the animating flag is false.
 */
package com.drarivo.wallpaper.ui.widget;

final class SwitchAnimationRunnable implements Runnable {

    final SwitchButton switchButton;

    SwitchAnimationRunnable(SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public void run() {
        if(switchButton.animating) {
            switchButton.doAnimation();
            AnimationFrameScheduler.scheduleNextFrame(this);
        }
    }
};

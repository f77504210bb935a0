/*
 * Triggers SwitchButton.performClick when run, so a click can be posted and carried out later.
 */
package com.drarivo.wallpaper.ui.widget;

 final class SwitchClickRunnable implements Runnable {

    final SwitchButton switchButton;

    SwitchClickRunnable(SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public void run() {
        switchButton.performClick();
    }
};

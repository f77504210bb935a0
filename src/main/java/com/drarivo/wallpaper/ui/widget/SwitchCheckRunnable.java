/*
 * Applies a checked state captured at construction when run, letting callers defer
 * SwitchButton.setChecked to a later moment.
 */
package com.drarivo.wallpaper.ui.widget;

class SwitchCheckRunnable implements Runnable {

    final SwitchButton switchButton;
    final boolean checked;

    SwitchCheckRunnable(SwitchButton switchButton, boolean checked) {
        this.switchButton = switchButton;
        this.checked = checked;
    }

    @Override
    public void run() {
        switchButton.setChecked(checked);
    }
}

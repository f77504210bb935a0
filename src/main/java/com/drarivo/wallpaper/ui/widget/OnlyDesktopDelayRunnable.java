/*
 * Reaches the dialog through the listener's dialog field and, when run, does nothing but dismiss
 * it.
 */
package com.drarivo.wallpaper.ui.widget;

/**
 * Closes the wallpaper target dialog once the new choice has been shown.
 */
class OnlyDesktopDelayRunnable implements Runnable {

    final LockOnlyDesktopClickListener listener;

    OnlyDesktopDelayRunnable(LockOnlyDesktopClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.dismiss();
    }
}

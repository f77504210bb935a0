/*
 * Runnable with the same body as DelayedCallbackD: it calls showDateAndDesc on the controller's
 * share listener and does nothing when that listener is null.
 */
package com.drarivo.wallpaper.ui.view;

class DelayedCallbackDSecond implements Runnable {
    final HideShareViewsAnimListener parentListener;

    DelayedCallbackDSecond(HideShareViewsAnimListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void run() {
        if (parentListener.controller.onShareClickListener != null) {
            parentListener.controller.onShareClickListener.showDateAndDesc();
        }
    }
}

/*
 * Runnable that HideShareViewsAnimListener posts 150 ms after the hide animation ends; it asks the
 * share listener to show both the date and the description, and does nothing when no listener is
 * set.
 */
package com.drarivo.wallpaper.ui.view;

class DelayedCallbackD implements Runnable {
    final HideShareViewsAnimListener parentListener;

    DelayedCallbackD(HideShareViewsAnimListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void run() {
        if (parentListener.controller.onShareClickListener != null) {
            parentListener.controller.onShareClickListener.showDateAndDesc();
        }
    }
}

/*
 * Runnable that HideShareViewsAnimListener posts 150 ms after hiding, for type 0 with only the
 * description toggle selected; it calls showOnlyDate when a listener is set.
 */
package com.drarivo.wallpaper.ui.view;

class DelayedCallbackE implements Runnable {
    final HideShareViewsAnimListener parentListener;

    DelayedCallbackE(HideShareViewsAnimListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void run() {
        if (parentListener.controller.onShareClickListener != null) {
            parentListener.controller.onShareClickListener.showOnlyDate();
        }
    }
}

/*
 * Runnable that HideShareViewsAnimListener posts 150 ms after hiding, for type 0 with only the
 * date toggle selected; it calls showOnlyDesc when a listener is set.
 */
package com.drarivo.wallpaper.ui.view;

class DelayedCallbackF implements Runnable {
    final HideShareViewsAnimListener parentListener;

    DelayedCallbackF(HideShareViewsAnimListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void run() {
        if (parentListener.controller.onShareClickListener != null) {
            parentListener.controller.onShareClickListener.showOnlyDesc();
        }
    }
}

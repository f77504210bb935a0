/*
 * The delayed last step of a hide: it passes the stored position, keepState, targetIndex and
 * notifyFlag to the controller's own hide handler.
 */
package com.drarivo.wallpaper.ui.view;

class HideGridRunnable implements Runnable {
    final HideAnimatorListener listener;

    HideGridRunnable(HideAnimatorListener hideAnimatorListener) {
        listener = hideAnimatorListener;
    }

    public void run() {
        listener.gridCategoryView.gridController.onHideGridViewEventsBySelf(listener.position, listener.keepState, listener.targetIndex, listener.notifyFlag);
    }
}

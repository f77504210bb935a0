/*
 * Runnable that invalidates its RippleView; the view's handler posts it to draw the next ripple
 * frame.
 */
package com.drarivo.wallpaper.ui.view.rippleview;

class RippleInvalidateTask implements Runnable {

    final RippleView rippleView;

    RippleInvalidateTask(RippleView rippleView) {
        this.rippleView = rippleView;
    }

    @Override
    public void run() {
        rippleView.invalidate();
    }
}

/*
 * Shows the promotion overlay through OverlayToastHelper with the application context, which it
 * reaches as parent.outer.activity from the DialogConfirmListener it holds.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.download.OverlayToastHelper;

class InitRunnable implements Runnable {
    final DialogConfirmListener parent;

    InitRunnable(DialogConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        OverlayToastHelper.showPromotionOverlay(parent.outer.activity.getApplicationContext());
    }
}

/*
 * Removes the overlay from its WindowManager when the overlay is clicked, closing the window that
 * OverlayToastHelper added.
 */
package com.drarivo.wallpaper.logic.download;

import android.view.View;
import android.view.WindowManager;

final class OverlayDismissClickListener implements View.OnClickListener{
    final WindowManager mgr;
    final View overlay;
    OverlayDismissClickListener(WindowManager mgr, View overlay){
        this.mgr = mgr;
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        mgr.removeView(overlay);
    }
}

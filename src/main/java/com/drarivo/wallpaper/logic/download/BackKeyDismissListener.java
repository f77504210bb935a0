package com.drarivo.wallpaper.logic.download;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Removes the overlay on the back key and consumes that key; other keys are passed through.
 */
final class BackKeyDismissListener implements View.OnKeyListener {
    final WindowManager mgr;
    final View overlay;
    BackKeyDismissListener(WindowManager mgr, View overlay){
        this.mgr = mgr;
        this.overlay = overlay;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // The listener hears both the down and the up event, so the overlay is removed on up
            // only; removing a view that is already gone throws.
            if(event.getAction() == KeyEvent.ACTION_UP) mgr.removeView(overlay);
            return true;
        }
        return false;
    }
}

/*
 * Key listener for the loading dialog shown while user info loads: Back cancels the dialog and
 * finishes the edit-info activity.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {

    final EditinfoLoadResponseHandler parent;

    DialogKeyListener(EditinfoLoadResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.cancel();
            parent.activity.finish();
        }

        // Returning true for every key code, not only Back, marks all keys as handled by this
        // listener.
        return true;
    }

}

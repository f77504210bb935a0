/*
 * Lets the keyboard's Go or Done action submit the edit-info form by simulating a click on okText.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditinfoEditorActionListener implements TextView.OnEditorActionListener {

    final EditinfoActivity activity;

    EditinfoEditorActionListener(EditinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_DONE) {
            // Returning true consumes the action. Any other action id returns false, so default
            // handling still runs.
            activity.okText.performClick();
            return true;
        }

        return false;
    }

}

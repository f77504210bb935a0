/*
 * Editor-action handler for the first text field of the contribute form. Action ids 2 and 6 click
 * the confirm button, so a keyboard submission takes the same path as a tap.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.KeyEvent;
import android.widget.TextView;

class ChineseEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    final ContributeEditInfoController owner;

    ChineseEditorActionListener(ContributeEditInfoController contributeeditinfocontroller) {
        super();
        owner = contributeeditinfocontroller;
    }

    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        if (i == 2 || i == 6) {
            owner.sureText.performClick();
            return true;
        } else {
            return false;
        }
    }
}

/*
 * Click listener bound to an ExitAlertView, which it keeps as owner for its onClick.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class ExitAppDialogDismissListener implements View.OnClickListener
{
    final ExitAlertView owner;

    ExitAppDialogDismissListener(ExitAlertView exitAlertView)
    {
        this.owner = exitAlertView;
    }

    @Override
    public void onClick(View v) {
    }
}

/*
 * Click listener that keeps a reference to its ExitAlertView in the final owner field.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class ExitAppDialogCloseListener implements View.OnClickListener
{
    final ExitAlertView owner;

    ExitAppDialogCloseListener(ExitAlertView exitAlertView)
    {
        this.owner = exitAlertView;
    }

    @Override
    public void onClick(View v)
    {
    }
}

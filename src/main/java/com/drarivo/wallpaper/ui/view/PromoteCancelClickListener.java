/*
 * Negative-button handler for the promote download dialog. It does nothing itself, so Cancel just
 * lets the dialog close.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.DialogInterface;

class PromoteCancelClickListener
        implements DialogInterface.OnClickListener
{
    final ExitAlertView exitView;

    PromoteCancelClickListener(ExitAlertView exitView)
    {
        this.exitView = exitView;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    }
}

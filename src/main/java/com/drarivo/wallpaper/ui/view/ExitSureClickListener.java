/*
 * The confirm button animates nothing itself; it only sends onLoadStarted to the exit listener, if
 * one is set.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class ExitSureClickListener
        implements View.OnClickListener
{
    final ExitAlertView exitView;

    ExitSureClickListener(ExitAlertView exitView)
    {
        this.exitView = exitView;
    }

    public void onClick(View view)
    {
        if (this.exitView.exitListener != null)
            this.exitView.exitListener.onLoadStarted();
    }
}

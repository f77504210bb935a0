/*
 * The cancel button closes the exit overlay through the animated hide, which then notifies the
 * exit listener.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class ExitCancelClickListener
        implements View.OnClickListener
{
    final ExitAlertView exitView;

    ExitCancelClickListener(ExitAlertView exitView)
    {
        this.exitView = exitView;
    }

    public void onClick(View view)
    {
        this.exitView.hideExitAppViews();
    }
}

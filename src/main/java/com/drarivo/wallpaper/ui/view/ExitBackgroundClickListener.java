/*
 * Taps on the exit overlay's background start the animated hide, just as the cancel button does.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class ExitBackgroundClickListener
        implements View.OnClickListener
{
    final ExitAlertView exitView;

    ExitBackgroundClickListener(ExitAlertView exitView)
    {
        this.exitView = exitView;
    }

    public void onClick(View view)
    {
        this.exitView.hideExitAppViews();
    }
}

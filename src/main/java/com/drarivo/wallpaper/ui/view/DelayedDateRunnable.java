/*
 * Holds the date selection read when the share hide animation ended. When it runs 150 ms later, it
 * passes that selection to onDateDelayed if a share callback is set.
 */
package com.drarivo.wallpaper.ui.view;

class DelayedDateRunnable
        implements Runnable
{
    final ShareHideAnimListener parent;
    final boolean dateSelected;

    DelayedDateRunnable(ShareHideAnimListener parent, boolean dateSelected)
    {
        this.parent = parent;
        this.dateSelected = dateSelected;
    }

    public void run()
    {
        if (this.parent.controller.shareListener != null)
            this.parent.controller.shareListener.onDateDelayed(this.dateSelected);
    }
}

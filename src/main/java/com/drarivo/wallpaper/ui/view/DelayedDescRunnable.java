/*
 * Holds the description selection read when the share hide animation ended. When it runs 150 ms
 * later, it passes that selection to onDescDelayed if a share callback is set.
 */
package com.drarivo.wallpaper.ui.view;

class DelayedDescRunnable
        implements Runnable
{
    final ShareHideAnimListener parent;
    final boolean descSelected;

    DelayedDescRunnable(ShareHideAnimListener parent, boolean descSelected)
    {
        this.parent = parent;
        this.descSelected = descSelected;
    }

    public void run()
    {
        if (this.parent.controller.shareListener != null)
            this.parent.controller.shareListener.onDescDelayed(this.descSelected);
    }
}

/*
 * Runs 150 ms after the share panel finishes hiding with neither date nor description selected,
 * and forwards to onDelayedCallback if a share callback is set.
 */
package com.drarivo.wallpaper.ui.view;

class DelayedCancelRunnable
        implements Runnable
{
    final ShareHideAnimListener parent;

    DelayedCancelRunnable(ShareHideAnimListener parent)
    {
        this.parent = parent;
    }

    public void run()
    {
        if (this.parent.controller.shareListener != null)
            this.parent.controller.shareListener.onDelayedCallback();
    }
}

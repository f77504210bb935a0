/*
 * The more button sends a share request with channel "other" and the current date and description
 * states. This happens only after the rapid-click guard and only if a share callback is set.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class ShareOtherClickListener
        implements View.OnClickListener
{
    final ShareViewController controller;

    ShareOtherClickListener(ShareViewController controller)
    {
        this.controller = controller;
    }

    public void onClick(View view)
    {
        if (!RapidClickGuard.isRapidClick())
        {
            boolean bWithDate = this.controller.withDateBtn.isSelected();
            boolean bWithDesc = this.controller.withDescBtn.isSelected();
            if (this.controller.shareListener != null)
                this.controller.shareListener.onChannelShare("other", bWithDate, bWithDesc);
        }
    }
}
